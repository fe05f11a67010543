// Stand-in for the voice service (down channel, events, ping) on localhost:8401.
package standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VoiceServer {

    public static final int PORT = 8401;
    private static final String VERSION = "/v20160207";
    private static final String BOUNDARY = "stand-in-boundary";
    private static final String MULTIPART = "multipart/related; boundary=" + BOUNDARY + "; type=\"application/json\"";
    private static final String JSON_PART = "Content-Type: application/json; charset=UTF-8\r\n\r\n";
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final LinkedBlockingDeque<String> DIRECTIVES = new LinkedBlockingDeque<>();
    private static final List<JsonNode> EVENTS = new CopyOnWriteArrayList<>();
    /**
     * Only the newest down channel writes directives; an older one ends when a newer one opens.
     */
    private static final AtomicInteger CHANNEL = new AtomicInteger();

    private VoiceServer() {
    }

    static HttpServer create() throws IOException {
        HttpServer server = StandIns.listen(PORT);
        server.createContext(VERSION + "/directives", VoiceServer::directives);
        server.createContext(VERSION + "/events", VoiceServer::events);
        server.createContext("/ping", exchange -> {
            if (authorized(exchange)) {
                StandIns.send(exchange, 204, null, null, null);
            }
        });
        server.start();
        return server;
    }

    /**
     * Queues a directive, e.g. {"directive":{"header":{...},"payload":{...}}}, for the down channel.
     */
    public static void queueDirective(String json) {
        DIRECTIVES.add(json);
    }

    /**
     * The metadata JSON of every event received, in order: {"context":[...],"event":{"header":..,"payload":..}}.
     */
    public static List<JsonNode> events() {
        return Collections.unmodifiableList(EVENTS);
    }

    /**
     * The received events as "Namespace.Name", in order.
     */
    public static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JsonNode event : EVENTS) {
            names.add(name(event));
        }
        return names;
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    static void closeDownChannel() {
        CHANNEL.incrementAndGet();
    }

    private static String name(JsonNode event) {
        JsonNode header = event.path("event").path("header");
        return header.path("namespace").asText() + "." + header.path("name").asText();
    }

    private static boolean authorized(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && TokenServer.isValid(auth.substring(7))) {
            return true;
        }
        StandIns.send(exchange, 403, null, null, "token not issued or expired");
        return false;
    }

    /**
     * The down channel: a multipart body that stays open, each queued directive written as a
     * part and flushed together with the delimiter that ends it.
     */
    private static void directives(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        int channel = CHANNEL.incrementAndGet();
        StandIns.log(exchange, 200, "down channel open");
        exchange.getResponseHeaders().set("Content-Type", MULTIPART);
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(("--" + BOUNDARY + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            while (CHANNEL.get() == channel) {
                String json = DIRECTIVES.poll(1, TimeUnit.SECONDS);
                if (json == null) {
                    continue;
                }
                try {
                    out.write((JSON_PART + json + "\r\n--" + BOUNDARY + "\r\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    StandIns.log(exchange, 200, "down channel sent " + directiveName(json));
                } catch (IOException e) {
                    DIRECTIVES.addFirst(json);
                    throw e;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }

    private static String directiveName(String json) {
        try {
            JsonNode header = MAPPER.readTree(json).findValue("header");
            return header == null ? "?" : header.path("namespace").asText() + "." + header.path("name").asText();
        } catch (IOException e) {
            return "(not JSON)";
        }
    }

    private static void events(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        Map<String, byte[]> parts = at < 0 ? Collections.<String, byte[]>emptyMap()
                : parts(StandIns.read(exchange.getRequestBody()), type.substring(at + 9).split(";")[0].replace("\"", "").trim());
        JsonNode event;
        try {
            event = parts.containsKey("metadata") ? MAPPER.readTree(parts.get("metadata")) : null;
        } catch (JsonProcessingException e) {
            event = null;
        }
        if (event == null || !event.has("event")) {
            StandIns.send(exchange, 400, null, null, "no metadata event");
            return;
        }
        EVENTS.add(event);
        String name = name(event);
        byte[] audio = parts.get("audio");
        if ("SpeechRecognizer.Recognize".equals(name) && audio != null) {
            StandIns.send(exchange, 200, MULTIPART, speak(event.path("event").path("header").path("dialogRequestId"), audio),
                    name + " (" + audio.length + " bytes of audio) -> SpeechSynthesizer.Speak");
        } else {
            StandIns.send(exchange, 204, null, null, name);
        }
    }

    /**
     * A Speak directive and, as its cid: part, the received PCM played back as a WAV file.
     */
    private static byte[] speak(JsonNode dialogRequestId, byte[] pcm) throws IOException {
        String cid = "Speech_" + UUID.randomUUID();
        ObjectNode directive = MAPPER.createObjectNode();
        ObjectNode body = directive.putObject("directive");
        ObjectNode header = body.putObject("header")
                .put("namespace", "SpeechSynthesizer")
                .put("name", "Speak")
                .put("messageId", UUID.randomUUID().toString());
        if (dialogRequestId.isTextual()) {
            header.put("dialogRequestId", dialogRequestId.asText());
        }
        body.putObject("payload")
                .put("url", "cid:" + cid)
                .put("format", "AUDIO_MPEG")
                .put("token", "speak-" + UUID.randomUUID());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--" + BOUNDARY + "\r\n" + JSON_PART + MAPPER.writeValueAsString(directive) + "\r\n--" + BOUNDARY
                + "\r\nContent-Type: application/octet-stream\r\nContent-ID: <" + cid + ">\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(wav(pcm));
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    /**
     * 16 kHz mono 16-bit PCM behind a RIFF/WAVE header.
     */
    private static byte[] wav(byte[] pcm) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(16000 * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

    /**
     * The parts of a multipart/form-data body by their form name.
     */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter may come without the CRLF in front
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        int start = at < 0 ? -1 : at + delimiter.length - 2;
        while (start >= 0 && start + 2 <= body.length && body[start] != '-') {
            int headersEnd = indexOf(body, blank, start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) {
                break;
            }
            Matcher name = PART_NAME.matcher(new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
            }
            start = end + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
