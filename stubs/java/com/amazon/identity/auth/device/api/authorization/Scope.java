// Stand-in for the Login with Amazon SDK (not served): a permission asked for at sign-in.
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
}
