/*
 * Supplies the ValidateService network client. A Retrofit instance with a Jackson converter and a
 * default OkHttp client is built against a base URL from resources, and the service interface is
 * created from it. Because the binding is @Singleton, this happens once per graph.
 */
package agency.rain.android.alexa.inject.module;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.api.ValidateService;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module(includes = {
})

public class ApiAppModule {

    @Provides
    @Singleton
    public ValidateService provideValidateService(Application application) {
        return createValidateRetrofit(application).create(ValidateService.class);
    }

    //////////////////////////////////////////////////////////////
    // Helpers
    //////////////////////////////////////////////////////////////

    private Retrofit createValidateRetrofit(Application application) {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();

        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.validate_api) + "/")
                .client(httpClientBuilder.build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

}
