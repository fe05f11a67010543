/*
 * Retrofit interface for the voice service's event API: one GET opens the directives stream, and
 * two multipart POSTs to "events" send an event alone or an event with audio. Each call takes the
 * authorization header as an argument, and POST replies come back as parsed directive lists.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

public interface EventService {

    @Streaming
    @GET("directives")
    Call<ResponseBody> receiveDirectives(@Header("authorization") String authorization);

    /**
     * The quotes inside the part name yield the header form-data; name="metadata";
     * filename="metadata".
     */
    @Multipart
    @POST("events")
    Call<List<Directive>> sendEvent(@Header("authorization") String authorization,
                                           @Part("metadata\"; filename=\"metadata") Event event);

    @Multipart
    @POST("events")
    Call<List<Directive>> sendAudioRequest(@Header("authorization") String authorization,
                                           @Part("metadata\"; filename=\"metadata") Event event,
                                           @Part("audio\"; filename=\"audio") RequestBody audio);

}
