/*
 * Error kinds named by the JSON strings listed here, ranging from general failures to media
 * playback faults. The annotation value, not the constant name, is what is read and written in
 * JSON, so changing a string changes which input matches.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ErrorType {
    @JsonProperty("UNEXPECTED_INFORMATION_RECEIVED")
    UNEXPECTED_INFORMATION_RECEIVED,
    @JsonProperty("UNSUPPORTED_OPERATION")
    UNSUPPORTED_OPERATION,
    @JsonProperty("INTERNAL_ERROR")
    INTERNAL_ERROR,
    @JsonProperty("MEDIA_ERROR_UNKNOWN")
    MEDIA_ERROR_UNKNOWN,
    @JsonProperty("MEDIA_ERROR_INVALID_REQUEST")
    MEDIA_ERROR_INVALID_REQUEST,
    @JsonProperty("MEDIA_ERROR_SERVICE_UNAVAILABLE")
    MEDIA_ERROR_SERVICE_UNAVAILABLE,
    @JsonProperty("MEDIA_ERROR_INTERNAL_SERVER_ERROR")
    MEDIA_ERROR_INTERNAL_SERVER_ERROR,
    @JsonProperty("MEDIA_ERROR_INTERNAL_DEVICE_ERROR")
    MEDIA_ERROR_INTERNAL_DEVICE_ERROR
}
