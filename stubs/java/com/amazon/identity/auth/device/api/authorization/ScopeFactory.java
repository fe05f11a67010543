// Stand-in for the Login with Amazon SDK (not served): makes named scopes (every scope is granted, so neither name nor data is kept).
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public class ScopeFactory {
    public static Scope scopeNamed(String name, JSONObject scopeData) {
        return new Scope() {
        };
    }
}
