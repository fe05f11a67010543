/*
 * Retrofit interface for an authorized GET to the server's "ping" path.
 */
package agency.rain.android.alexa.voice.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PingService {

    @GET("ping")
    Call<Void> pingServer(@Header("authorization") String authorization);

}
