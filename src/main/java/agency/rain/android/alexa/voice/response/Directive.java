/*
 * Represents a directive message received from the service, and can also build a local
 * System.Exception directive that reports a failure. A custom Jackson deserializer accepts either
 * a bare header/payload object or one wrapped in a "directive" field, and fills a Directive
 * through the inherited header and payload setters. Attached audio can be saved to a file in the
 * app cache and found later through getAudio and hasLocalAudio. getCid extracts an id from the
 * speech URL.
 */
package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Alexa directive
 *
 */
@JsonDeserialize(using = Directive.DirectiveDeserializer.class)
public class Directive extends Message {
    private static final String TAG = "Directive";

    /**
     * Regex to extract cid
     */
    private static final Pattern CID_PATTERN = Pattern.compile("(?<=cid\\:)(.*?)(?=\\W|\\_|[0-9a-f]{8}+)");

    /**
     * Header of event that just failed and we are reporting
     */
    private Header failedEvent;

    /**
     * Audio file
     */
    private File audioFile;

    /**
     * Default constructor needed by Jackson
     */
    public Directive() {
    }

    /**
     * Constructor to create a System.Exception directive reporting an error
     *
     */
    public Directive(ErrorType errorType, String errorMessage, @Nullable String unparsedDirective, @Nullable Header failedEvent) {
        // The failed event header stays on this object only; the header built below carries null
        // message and dialog ids.
        this.failedEvent = failedEvent;

        Header header = new Header(Namespace.SYSTEM, Name.EXCEPTION, null, null);
        Payload payload = new Payload();
        payload.setCode(ErrorCode.INTERNAL);
        // The raw directive text, possibly null, travels as the payload description, while the
        // error itself goes in a nested Error.
        payload.setDescription(unparsedDirective);
        payload.setError(new Error(errorType, errorMessage));

        setHeader(header);
        setPayload(payload);
    }

    @Nullable
    public Header getFailedEvent() {
        return failedEvent;
    }

    @Nullable
    public Name getFailedEventName() {
        return failedEvent == null ? null : failedEvent.getName();
    }

    public void setFailedEvent(Header failedEvent) {
        this.failedEvent = failedEvent;
    }

    public void setAudio(@NonNull Context context, @NonNull ByteArrayInputStream stream) throws IOException {
        FileOutputStream fos = null;
        try {
            // The whole stream is read into memory and closed before the file is created, so the
            // stream is consumed even when the file write fails.
            byte[] bytes = IOUtils.toByteArray(stream);
            stream.close();

            // The file goes in the app cache directory, named from the current time in
            // milliseconds with an .mp3 extension.
            audioFile = new File(context.getCacheDir(), System.currentTimeMillis() + ".mp3");
            fos = new FileOutputStream(audioFile);
            fos.write(bytes);
            fos.close();
        }
        catch (IOException e) {
            // On a write failure the output stream is closed and the original exception is
            // rethrown; if that close also fails, the close exception is thrown instead.
            Log.d(TAG, e.getMessage(), e);
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException ex ) {
                    Log.d(TAG, ex.getMessage(), ex);
                    throw ex;
                }
            }
            throw e;
        }
    }

    @Nullable
    public File getAudio() throws IOException {
        return audioFile;
    }

    public boolean hasLocalAudio() {
        // True only if audio was saved and its file still exists on disk.
        return audioFile != null && audioFile.exists();
    }

    /**
     * Takes the text right after "cid:" in the speech URL, stopping at the first non-word
     * character, underscore or run of eight hex digits. Example: "cid:abc.def" gives "abc".
     * Returns null for an empty URL, no "cid:", or a cid with nothing after it.
     */
    @Nullable
    public String getCid() {
        String cid = null;

        if (!StringUtils.isEmpty(getSpeechUrl())) {
            Matcher matcher = CID_PATTERN.matcher(getSpeechUrl());

            if (matcher.find()) {
                cid = matcher.group();
            }
        }
        return cid;
    }

    static class DirectiveDeserializer extends JsonDeserializer<Directive> {

        /**
         * Field names taken from lowercased class names: "header", "payload" and "directive".
         */
        private static final String HEADER = Header.class.getSimpleName().toLowerCase();
        private static final String PAYLOAD = Payload.class.getSimpleName().toLowerCase();
        private static final String DIRECTIVE = Directive.class.getSimpleName().toLowerCase();

        @Override
        public Directive deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            ObjectCodec oc = p.getCodec();
            JsonNode root = oc.readTree(p);

            JsonNode directiveNode;

            // Sometimes the message arrives as {"header":{},"payload":{}}, instead of {"directive":{"header":{},"payload":{}}}
            if (root.has(HEADER) && root.has(PAYLOAD)) {
                directiveNode = root;

            }
            // Usually the message arrives wrapped in a directive block
            else {
                // findValue searches the whole tree, so the wrapper may sit at any depth; the
                // first "directive" field found is used.
                directiveNode = root.findValue(DIRECTIVE);
            }

            Directive directive = new Directive();

            // Header and payload are converted with the parser's codec, so their own Jackson
            // annotations apply.
            directive.setHeader(oc.treeToValue(directiveNode.get(HEADER), Header.class));
            directive.setPayload(oc.treeToValue(directiveNode.get(PAYLOAD), Payload.class));

            return directive;
        }
    }
}
