/*
 * Error codes a payload can carry, each paired with an integer that getErrorCode returns.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ErrorCode {
    @JsonProperty("INVALID_REQUEST_EXCEPTION")
    INVALID_REQUEST_EXCEPTION(400),
    @JsonProperty("UNAUTHORIZED_REQUEST_EXCEPTION")
    UNAUTHORIZED_REQUEST_EXCEPTION(403),
    @JsonProperty("THROTTLING_EXCEPTION")
    THROTTLING_EXCEPTION(429),
    @JsonProperty("INTERNAL_SERVICE_EXCEPTION")
    INTERNAL_SERVICE_EXCEPTION(500),
    /**
     * The JSON string N/A maps to the constant NA because a slash cannot appear in a Java
     * identifier. The INTERNAL constant below carries the integer 0.
     */
    @JsonProperty("N/A")
    NA(503),
    @JsonProperty("INTERNAL")
    INTERNAL(0);

    ErrorCode(int code) {
        this.code = code;
    }

    private int code;

    public int getErrorCode() {
        return code;
    }
}
