/*
 * Declares two Retrofit GET endpoints that both send an API key header: "validate" returns
 * Packages, and "things-to-try" returns Promotions for a given locale.
 */
package agency.rain.android.alexa.api;

import agency.rain.android.alexa.response.Packages;
import agency.rain.android.alexa.response.Promotions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ValidateService {

    @GET("validate")
    Call<Packages> getValidatedPackageIds(@Header("x-api-key") String apiKey);

    @GET("things-to-try")
    Call<Promotions> getThingsToTry(@Query("locale") String locale, @Header("x-api-key") String apiKey);
}
