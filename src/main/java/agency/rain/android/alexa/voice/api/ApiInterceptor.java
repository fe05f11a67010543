/*
 * Rewrites each outgoing OkHttp request so it reaches the host currently stored in Prefs and
 * carries a Bearer authorization header. The endpoint host is read from Prefs on every call, so a
 * changed endpoint applies to the next request without rebuilding the client.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.prefs.Prefs;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class ApiInterceptor implements Interceptor {

    @Inject Prefs prefs;

    @Inject
    public ApiInterceptor() {
        LibraryInjector.get().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String auth = original.header("authorization");
        // The host is compared alone, so the scheme, port and path of the original URL are kept
        // when only the host is swapped.
        boolean changeUrl = !original.url().host().equals(prefs.getEndpoint().getHost());
        // A header such as "abc123" becomes "Bearer abc123", while "Bearer abc123" and an empty or
        // missing header are left as they are.
        boolean changeAuth = StringUtils.isNotEmpty(auth) && !StringUtils.startsWith(auth, "Bearer");

        if (changeUrl || changeAuth) {
            Request.Builder builder = original.newBuilder()
                    .header("authorization", (changeAuth ? "Bearer " : "") + auth)
                    .url(changeUrl ? original.url().newBuilder().host(prefs.getEndpoint().getHost()).build() : original.url())
                    .method(original.method(), original.body());
            // The rebuilt request keeps the original method and body; only the header and URL may
            // differ.
            return chain.proceed(builder.build());
        }

        return chain.proceed(original);
    }

}
