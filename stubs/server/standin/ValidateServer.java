// Stand-in for the validate API (allow-list of package ids, things to try per locale) on localhost:8403.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValidateServer {

    public static final int PORT = 8403;
    private static final File DATA = new File("stubs/data");
    private static final File STRINGS = new File("src/main/res/values/strings.xml");
    private static final Pattern API_KEY = Pattern.compile("<string name=\"validate_service\"[^>]*>([^<]*)</string>");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ValidateServer() {
    }

    static HttpServer create() throws IOException {
        Matcher key = API_KEY.matcher(new String(Files.readAllBytes(STRINGS.toPath()), StandardCharsets.UTF_8));
        if (!key.find()) {
            throw new IOException("no validate_service string in " + STRINGS);
        }
        String apiKey = key.group(1);
        HttpServer server = StandIns.listen(PORT);
        server.createContext("/validate", exchange -> {
            if (allowed(exchange, apiKey)) {
                JsonNode packages = MAPPER.readTree(new File(DATA, "validate.json"));
                send(exchange, packages, packages.path("packageIds").size() + " package ids");
            }
        });
        server.createContext("/things-to-try", exchange -> {
            if (allowed(exchange, apiKey)) {
                String locale = query(exchange, "locale");
                JsonNode promotions = MAPPER.readTree(new File(DATA, "things-to-try.json")).path(locale == null ? "" : locale);
                if (promotions.isMissingNode()) {
                    ObjectNode empty = MAPPER.createObjectNode();
                    empty.putArray("suggestions");
                    empty.putArray("promotions");
                    promotions = empty;
                }
                send(exchange, promotions, "locale " + locale + ": " + promotions.path("suggestions").size()
                        + " suggestions, " + promotions.path("promotions").size() + " promotions");
            }
        });
        // Mixpanel's track and decide endpoints are served on this port, whereas Mixpanel's real
        // service runs on its own host.
        MixpanelServer.serve(server);
        server.start();
        return server;
    }

    private static boolean allowed(HttpExchange exchange, String apiKey) throws IOException {
        if (apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            return true;
        }
        StandIns.send(exchange, 403, null, null, "wrong or missing x-api-key");
        return false;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? null : StandIns.form(query).get(name);
    }

    private static void send(HttpExchange exchange, JsonNode body, String detail) throws IOException {
        StandIns.send(exchange, 200, "application/json;charset=UTF-8", MAPPER.writeValueAsBytes(body), detail);
    }
}
