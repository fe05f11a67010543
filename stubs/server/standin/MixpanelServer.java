// Plain stand-in for Mixpanel's service, on the validate stand-in's port (the manifest's endpoints):
// answers Mixpanel's decide check, decodes the events it posts to /track and logs their names.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class MixpanelServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private MixpanelServer() {
    }

    /**
     * Mixpanel posts a form whose data field is a Base64 JSON array of events, and takes any
     * answer as accepted.
     */
    static void serve(HttpServer server) {
        server.createContext("/track", exchange -> {
            String data = StandIns.form(new String(StandIns.read(exchange.getRequestBody()), StandardCharsets.UTF_8)).get("data");
            List<String> names = new ArrayList<>();
            for (JsonNode event : MAPPER.readTree(Base64.getMimeDecoder().decode(data))) {
                names.add(event.path("event").asText());
            }
            StandIns.send(exchange, 200, "text/plain", "1".getBytes(StandardCharsets.UTF_8), "events " + String.join(", ", names));
        });
        // decide: no in-app messages or experiments are set up for the project; its automatic
        // events are collected
        server.createContext("/decide", exchange -> StandIns.send(exchange, 200, "application/json",
                "{\"automatic_events\":true}".getBytes(StandardCharsets.UTF_8), null));
    }
}
