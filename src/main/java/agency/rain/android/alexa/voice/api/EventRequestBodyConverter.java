/*
 * Retrofit converter that serializes a value with a configured Jackson ObjectWriter and wraps the
 * bytes in an OkHttp body typed as UTF-8 JSON.
 */
package agency.rain.android.alexa.voice.api;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a multipart value, such as the event metadata, as one JSON part.
 */
public class EventRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter writer;

    public EventRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Serialization failures surface as IOException to the caller of convert.
        return RequestBody.create(MEDIA_TYPE, writer.writeValueAsBytes(value));
    }
}
