/*
 * Builds the network layer. One shared OkHttpClient carries ApiInterceptor and a long read
 * timeout, and it backs two Retrofit instances: an events API under the stored endpoint plus the
 * API version, and a ping API at the bare endpoint. The token API uses its own plain client and a
 * Jackson mapper that expects upper-camel-case JSON names. A separate ObjectMapper is provided for
 * directive parsing. Base URLs are read from Prefs when each singleton service is first created,
 * so a later endpoint change does not reach services already built.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.api.ApiInterceptor;
import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.api.MessageConverterFactory;
import agency.rain.android.alexa.voice.api.PingService;
import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class ApiModule {

    /**
     * The value is in minutes, applied with TimeUnit.MINUTES below, so a response may stay silent
     * for up to an hour before the call fails.
     */
    private static final long READ_TIMEOUT = 60;

    /**
     * Qualifier that separates the intercepted client from any other OkHttpClient binding; both
     * this provider and the event and ping providers use it.
     */
    public static final String EVENT_SERVICE_CLIENT = "EVENT_SERVICE_CLIENT";

    @Provides
    @Singleton
    public EventService provideEventService(Application application, Prefs prefs, @Named(EVENT_SERVICE_CLIENT) OkHttpClient httpClient) {
        return createEventsRetrofit(application, prefs, httpClient).create(EventService.class);
    }

    @Provides
    @Singleton
    public PingService providesPingService(Prefs prefs, @Named(EVENT_SERVICE_CLIENT) OkHttpClient httpClient) {
        return createPingRetrofit(prefs, httpClient).create(PingService.class);
    }

    @Provides
    @Singleton
    public TokenService providesTokenService(Application application) {
        return createTokenRetrofit(application).create(TokenService.class);
    }

    @Provides
    @Singleton
    public ObjectMapper providesDirectiveMapper() {
        // Leaves null properties out when writing and turns unknown enum strings into null instead
        // of failing, so an unrecognised enum value does not break parsing of the whole message.
        return new ObjectMapper()
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    }

    @Provides
    @Named(EVENT_SERVICE_CLIENT)
    @Singleton
    public OkHttpClient providesEventClient(ApiInterceptor interceptor) {
        // Starts from a default client, so connect and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.MINUTES);
        // Application interceptor that runs on every call made through the event and ping
        // services, since both share this singleton client.
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    private Retrofit createEventsRetrofit(Application application, Prefs prefs, OkHttpClient client) {
        // Retrofit needs a trailing slash on a base URL that has a path; an endpoint E with
        // version string v gives E/v/.
        return new Retrofit.Builder()
                .baseUrl(prefs.getEndpoint() + "/" + application.getString(R.string.alexa_api_version) + "/")
                .client(client)
                .addConverterFactory(new MessageConverterFactory())
                .build();
    }

    private Retrofit createPingRetrofit(Prefs prefs, OkHttpClient client) {
        // No converter factory is added, so PingService methods are limited to Retrofit's built-in
        // types such as ResponseBody and Void.
        return new Retrofit.Builder()
                .baseUrl(prefs.getEndpoint() + "/")
                .client(client)
                .build();
    }

    private Retrofit createTokenRetrofit(Application application) {
        // This client has no ApiInterceptor and default timeouts, so token requests skip the
        // interceptor used by the event client.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // UPPER_CAMEL_CASE maps a Java property accessToken to the JSON name AccessToken.
        ObjectMapper mapper = new ObjectMapper()
                .setPropertyNamingStrategy(PropertyNamingStrategy.UPPER_CAMEL_CASE);

        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.amazon_token_api))
                .client(builder.build())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
    }
}
