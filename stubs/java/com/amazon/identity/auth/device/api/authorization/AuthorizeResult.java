// Stand-in for the Login with Amazon SDK (not served): a granted authorization code and where to redeem it.
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeResult {
    private final String authorizationCode;
    private final String clientId;
    private final String redirectUri;

    AuthorizeResult(String authorizationCode, String clientId, String redirectUri) {
        this.authorizationCode = authorizationCode;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectURI() {
        return redirectUri;
    }
}
