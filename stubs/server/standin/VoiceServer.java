// Stand-in for the voice service (down channel, events, ping, audio streams) on localhost:8401.
package standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
    private static final Pattern AUDIO_PATH = Pattern.compile("/audio/(\\d{1,3})\\.wav");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A second of 16 kHz mono 16-bit audio.
     */
    private static final int STOP_CAPTURE_BYTES = 32000;
    /**
     * The locales this API version serves.
     */
    private static final List<String> LOCALES = Arrays.asList("en-US", "en-GB", "de-DE");

    private static final LinkedBlockingDeque<String> DIRECTIVES = new LinkedBlockingDeque<>();
    private static final List<JsonNode> EVENTS = new CopyOnWriteArrayList<>();
    /**
     * Only the newest down channel writes directives; an older one ends when a newer one opens.
     */
    private static final AtomicInteger CHANNEL = new AtomicInteger();

    private VoiceServer() {
    }

    /**
     * The JDK server speaks only HTTP/1.1, while the voice service requires HTTP/2. The down
     * channel here is therefore a long chunked response (sendResponseHeaders with length 0) rather
     * than an HTTP/2 stream on a shared connection.
     */
    static HttpServer create() throws IOException {
        HttpServer server = StandIns.listen(PORT);
        server.createContext(VERSION + "/directives", VoiceServer::directives);
        server.createContext(VERSION + "/events", VoiceServer::events);
        server.createContext("/audio/", VoiceServer::audio);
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

    /**
     * Ends the open down channel on the server's side too, as a client that is gone cannot.
     */
    public static void closeDownChannel() {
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
                } else if (CHANNEL.get() != channel) {
                    DIRECTIVES.addFirst(json);
                    break;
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

    /**
     * An audio stream: /audio/<seconds>.wav is a 440 Hz tone that long; any other path is not found.
     */
    private static void audio(HttpExchange exchange) throws IOException {
        Matcher seconds = AUDIO_PATH.matcher(exchange.getRequestURI().getPath());
        if (seconds.matches()) {
            StandIns.send(exchange, 200, "audio/wav", Host.wav(Host.tone(440, 0, Integer.parseInt(seconds.group(1)) * 16000), 16000), null);
        } else {
            StandIns.send(exchange, 404, null, null, "no such stream");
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
        String boundary = at < 0 ? null : type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        Map<String, byte[]> parts = boundary == null ? Collections.<String, byte[]>emptyMap()
                : parts(read(exchange.getRequestBody(), boundary), boundary);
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
        String locale = unsupportedLocale(event);
        if ("SpeechRecognizer.Recognize".equals(name) && audio != null) {
            StandIns.send(exchange, 200, MULTIPART, speak(event.path("event").path("header").path("dialogRequestId"), audio),
                    name + " (" + audio.length + " bytes of audio) -> SpeechSynthesizer.Speak");
        } else if (locale != null) {
            ObjectNode exception = MAPPER.createObjectNode();
            exception.putObject("header").put("namespace", "System").put("name", "Exception");
            exception.putObject("payload").put("code", "INVALID_REQUEST_EXCEPTION").put("description", "Unsupported locale " + locale);
            StandIns.send(exchange, 400, "application/json", MAPPER.writeValueAsBytes(exception), name + ": unsupported locale " + locale);
        } else {
            StandIns.send(exchange, 204, null, null, name);
        }
    }

    /**
     * The locale of a SettingsUpdated event when this API version does not serve it, otherwise null.
     */
    private static String unsupportedLocale(JsonNode event) {
        for (JsonNode setting : event.path("event").path("payload").path("settings")) {
            String value = setting.path("value").asText();
            if ("locale".equals(setting.path("key").asText()) && !LOCALES.contains(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Reads an events body as it arrives. A Recognize streamed with a profile other than CLOSE_TALK
     * is ended as the service ends it when it hears the end of speech: once a second of audio has
     * come, StopCapture goes out on the down channel.
     */
    private static byte[] read(InputStream in, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        boolean ended = false;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            if (!ended && out.size() > STOP_CAPTURE_BYTES) {
                ended = stopCapture(out.toByteArray(), boundary);
            }
        }
        return out.toByteArray();
    }

    /**
     * Returns false while the audio received is less than a second.
     */
    private static boolean stopCapture(byte[] body, String boundary) throws IOException {
        int audio = indexOf(body, "name=\"audio\"".getBytes(StandardCharsets.ISO_8859_1), 0);
        int start = audio < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), audio);
        if (start < 0 || body.length - start - 4 < STOP_CAPTURE_BYTES) {
            return false;
        }
        JsonNode event;
        try {
            event = MAPPER.readTree(parts(body, boundary).getOrDefault("metadata", "{}".getBytes(StandardCharsets.UTF_8)));
        } catch (JsonProcessingException e) {
            return true;
        }
        JsonNode header = event.path("event").path("header");
        if ("SpeechRecognizer.Recognize".equals(name(event))
                && !"CLOSE_TALK".equals(event.path("event").path("payload").path("profile").asText())) {
            ObjectNode directive = MAPPER.createObjectNode();
            directive.putObject("directive").putObject("header")
                    .put("namespace", "SpeechRecognizer").put("name", "StopCapture")
                    .put("messageId", UUID.randomUUID().toString())
                    .put("dialogRequestId", header.path("dialogRequestId").asText());
            directive.with("directive").putObject("payload");
            queueDirective(MAPPER.writeValueAsString(directive));
        }
        return true;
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
        // The format is declared as AUDIO_MPEG, as the voice service sends MP3 audio, but the part
        // built below is a 16 kHz WAV of the received PCM.
        body.putObject("payload")
                .put("url", "cid:" + cid)
                .put("format", "AUDIO_MPEG")
                .put("token", "speak-" + UUID.randomUUID());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--" + BOUNDARY + "\r\n" + JSON_PART + MAPPER.writeValueAsString(directive) + "\r\n--" + BOUNDARY
                + "\r\nContent-Type: application/octet-stream\r\nContent-ID: <" + cid + ">\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(Host.wav(pcm, 16000));
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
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
