// Stand-in for the Login with Amazon SDK (not served): an authorization-code request with a PKCE
// code challenge (the stand-in grants every scope and only issues authorization codes).
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

public class AuthorizeRequest {

    public enum GrantType {
        AUTHORIZATION_CODE
    }

    final RequestContext requestContext;
    String codeChallenge;

    private AuthorizeRequest(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public static class Builder {
        private final AuthorizeRequest request;

        public Builder(RequestContext requestContext) {
            request = new AuthorizeRequest(requestContext);
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            return this;
        }

        public Builder withProofKeyParameters(String codeChallenge, String codeChallengeMethod) {
            request.codeChallenge = codeChallenge;
            return this;
        }

        public AuthorizeRequest build() {
            return request;
        }
    }
}
