package agency.rain.android.alexa.voice.util;

import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.ErrorType;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns the voice service's multipart bodies into directives. A JSON part becomes a directive; any
 * other part is audio, stored with the directive whose url is "cid:" plus the part's Content-ID.
 */
@Singleton
public class ResponseUtil {
    private static final String TAG = "ResponseUtil";
    private static final Pattern BOUNDARY_PATTERN = Pattern.compile("boundary=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);
    private static final ByteString CLOSE_DELIMITER = ByteString.encodeUtf8("--");
    private static final String CID = "cid:";

    private final Application application;
    private final ObjectMapper mapper;

    @Inject
    public ResponseUtil(Application application, ObjectMapper mapper) {
        this.application = application;
        this.mapper = mapper;
    }

    /**
     * A body that is not multipart is read as a single JSON part; an empty one gives no directives.
     */
    @WorkerThread
    @NonNull
    public List<Directive> parseResponse(ResponseBody body) throws IOException {
        List<Directive> directives = new ArrayList<>();
        String boundary = getBoundary(body.contentType());
        if (boundary == null) {
            String text = body.string();
            if (StringUtils.isNotBlank(text)) {
                directives.add(parseDirective(text));
            }
        } else {
            BufferedSource source = body.source();
            while (readPart(source, boundary, directives)) {
                // every part has been added to or attached in directives
            }
        }
        return directives;
    }

    @Nullable
    public String getBoundary(@Nullable MediaType contentType) {
        Matcher matcher = BOUNDARY_PATTERN.matcher(contentType == null ? "" : contentType.toString());
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Reads the part after the next delimiter and stops in front of the delimiter that ends it, so
     * on a long-lived stream a part is handled as soon as the delimiter after it arrives. Returns
     * false at the closing delimiter or the end of the stream.
     */
    @WorkerThread
    public boolean readPart(@NonNull BufferedSource source, @NonNull String boundary, @NonNull List<Directive> directives) throws IOException {
        ByteString delimiter = ByteString.encodeUtf8("--" + boundary);
        long start = source.indexOf(delimiter);
        if (start == -1) {
            return false;
        }
        source.skip(start + delimiter.size());
        if (!source.request(CLOSE_DELIMITER.size()) || source.rangeEquals(0, CLOSE_DELIMITER)) {
            return false;
        }
        source.readUtf8LineStrict();

        String contentType = null;
        String contentId = null;
        for (String line = source.readUtf8LineStrict(); !line.isEmpty(); line = source.readUtf8LineStrict()) {
            String name = StringUtils.substringBefore(line, ":").trim();
            String value = StringUtils.substringAfter(line, ":").trim();
            if (name.equalsIgnoreCase("Content-Type")) {
                contentType = value;
            } else if (name.equalsIgnoreCase("Content-ID")) {
                contentId = StringUtils.strip(value, "<>");
            }
        }

        long end = source.indexOf(ByteString.encodeUtf8("\r\n--" + boundary));
        if (end == -1) {
            return false;
        }
        byte[] data = source.readByteArray(end);
        if (contentType == null || contentType.contains("json")) {
            directives.add(parseDirective(new String(data, StandardCharsets.UTF_8)));
        } else {
            String url = CID + contentId;
            for (Directive directive : directives) {
                if (url.equals(directive.getSpeechUrl()) || url.equals(directive.getAudioUrl())) {
                    directive.setAudio(application, new ByteArrayInputStream(data));
                }
            }
        }
        return true;
    }

    /**
     * False while the directive names a "cid:" audio part that has not been read yet.
     */
    public boolean hasAudio(@NonNull Directive directive) {
        return directive.hasLocalAudio()
                || !(StringUtils.startsWith(directive.getSpeechUrl(), CID) || StringUtils.startsWith(directive.getAudioUrl(), CID));
    }

    private Directive parseDirective(String text) {
        try {
            return mapper.readValue(text, Directive.class);
        } catch (IOException | RuntimeException exp) {
            // Valid JSON without a directive in it fails inside the deserializer, not as a parse
            // error.
            Log.d(TAG, exp.getMessage(), exp);
            return new Directive(ErrorType.UNEXPECTED_INFORMATION_RECEIVED, exp.toString(), text, null);
        }
    }
}
