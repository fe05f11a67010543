// Stand-in for the Login with Amazon token endpoint (POST /auth/o2/token) on localhost:8402.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenServer {

    public static final int PORT = 8402;
    private static final long EXPIRES_IN = 3600;
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Issued access tokens with the time they expire, and issued refresh tokens.
     */
    private static final Map<String, Long> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final Set<String> REFRESH_TOKENS = ConcurrentHashMap.newKeySet();

    private TokenServer() {
    }

    static HttpServer create() throws IOException {
        HttpServer server = StandIns.listen(PORT);
        server.createContext("/auth/o2/token", TokenServer::token);
        server.start();
        return server;
    }

    /**
     * True for an access token issued here that has not expired.
     */
    public static boolean isValid(String accessToken) {
        Long expires = accessToken == null ? null : ACCESS_TOKENS.get(accessToken);
        return expires != null && expires > System.currentTimeMillis();
    }

    /**
     * Makes every access token issued so far expired; refresh tokens stay valid.
     */
    public static void expireAccessTokens() {
        ACCESS_TOKENS.replaceAll((token, expires) -> 0L);
    }

    private static void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandIns.form(new String(StandIns.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String grantType = form.get("grant_type");
        String error;
        if (!"POST".equals(exchange.getRequestMethod())) {
            error = "token requests must be POST";
        } else if ("authorization_code".equals(grantType)) {
            String code = form.get("code");
            String verifier = form.get("code_verifier");
            // Login with Amazon issues opaque, single-use codes from its authorize step and checks
            // them against the stored challenge, requiring client_id and redirect_uri as well.
            // Here any code equal to "lwa-" plus the verifier's S256 challenge passes, as often as
            // it is sent, with no authorize step and no client fields checked.
            error = code == null || verifier == null ? "code and code_verifier are required"
                    : code.equals("lwa-" + challenge(verifier)) ? null : "code does not match code_verifier";
        } else if ("refresh_token".equals(grantType)) {
            error = REFRESH_TOKENS.contains(form.get("refresh_token")) ? null : "unknown refresh_token";
        } else {
            error = "unsupported grant_type " + grantType;
        }

        ObjectNode body = MAPPER.createObjectNode();
        if (error == null) {
            String accessToken = "access-" + UUID.randomUUID();
            String refreshToken = "refresh-" + UUID.randomUUID();
            ACCESS_TOKENS.put(accessToken, System.currentTimeMillis() + EXPIRES_IN * 1000);
            REFRESH_TOKENS.add(refreshToken);
            body.put("access_token", accessToken)
                    .put("refresh_token", refreshToken)
                    .put("token_type", "bearer")
                    .put("expires_in", EXPIRES_IN);
        } else {
            // Every failure is reported as invalid_grant, including a non-POST request and an
            // unknown grant type. OAuth 2.0 names those invalid_request and
            // unsupported_grant_type.
            body.put("error", "invalid_grant").put("error_description", error);
        }
        StandIns.send(exchange, error == null ? 200 : 400, "application/json;charset=UTF-8",
                MAPPER.writeValueAsBytes(body), grantType + (error == null ? "" : ": " + error));
    }

    private static String challenge(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
