/*
 * Error type and message pair that Jackson reads from JSON, skipping unknown fields, and that code
 * builds for System.Exception directives and event payloads.
 */
package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.response.enums.ErrorType;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Error {

    private ErrorType type;
    private String message;

    /**
     * Default constructor needed by Jackson
     */
    public Error() {
    }

    public Error(@NonNull ErrorType errorType, @NonNull String message) {
        this.type = errorType;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
