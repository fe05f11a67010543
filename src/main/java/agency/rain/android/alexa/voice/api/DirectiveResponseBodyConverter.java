/*
 * Converts an HTTP response body into a list of Directive objects through the injected
 * ResponseUtil.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.util.ResponseUtil;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DirectiveResponseBodyConverter implements Converter<ResponseBody, List<Directive>> {

    @Inject ResponseUtil responseUtil;

    public DirectiveResponseBodyConverter() {
        LibraryInjector.get().inject(this);
    }

    @Override
    public List<Directive> convert(ResponseBody value) throws IOException {
        try {
            return responseUtil.parseResponse(value);
        } finally {
            value.close();
        }
    }

}
