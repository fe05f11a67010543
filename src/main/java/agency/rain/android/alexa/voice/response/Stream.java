/*
 * Jackson-mapped description of one audio stream: its location, its token chain, its start offset
 * and its progress report settings.
 */
package agency.rain.android.alexa.voice.response;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Stream {

    private String token;
    private String url;
    private String streamFormat;
    private String expectedPreviousToken;
    private Long offsetInMilliseconds;
    private ProgressReport progressReport;
    /**
     * The expiry time is kept as the raw JSON text; nothing here parses it.
     */
    private String expiryTime;

    public String getUrl() {
        return url;
    }

    public String getStreamFormat() {
        return streamFormat;
    }

    public Long getOffsetInMilliseconds() {
        return offsetInMilliseconds;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    /**
     * A missing token reads as an empty string. Message.getToken returns this value for a Play
     * message whose payload has an audio item with a stream.
     */
    @NonNull
    public String getToken() {
        return token == null ? "" : token;
    }

    public String getExpectedPreviousToken() {
        return expectedPreviousToken;
    }

    public ProgressReport getProgressReport() {
        return progressReport;
    }
}
