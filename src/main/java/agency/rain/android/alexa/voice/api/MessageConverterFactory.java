/*
 * Retrofit converter factory that turns request parameters into JSON bodies with the injected
 * Jackson ObjectMapper and turns every response body into a Directive list.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.inject.LibraryInjector;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MessageConverterFactory extends Converter.Factory {

    @Inject ObjectMapper mapper;

    public MessageConverterFactory() {
        LibraryInjector.get().inject(this);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new DirectiveResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The writer is built for the parameter's declared type, so generic types keep their full
        // type when written.
        return new EventRequestBodyConverter<>(mapper.writerFor(mapper.getTypeFactory().constructType(type)));
    }
}
