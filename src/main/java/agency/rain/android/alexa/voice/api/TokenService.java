/*
 * Retrofit interface for the OAuth token endpoint, with one call to exchange an authorization code
 * and another to refresh a token. Both send form-encoded POSTs to "token" and return a parsed
 * Token.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.response.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenService {

    /**
     * The code_verifier field carries the verifier that matches the code challenge sent with the
     * authorization request.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Token> getAccessToken(@Field("grant_type") String grantType,
                               @Field("code") String code,
                               @Field("redirect_uri") String redirectUri,
                               @Field("client_id") String clientId,
                               @Field("code_verifier") String codeVerifier);

    /**
     * Only the refresh token and client id are sent, together with the grant type given by the
     * caller.
     */
    @FormUrlEncoded
    @POST("token")
    Call<Token> getRefreshToken(@Field("grant_type") String grantType,
                             @Field("refresh_token") String refreshToken,
                             @Field("client_id") String clientId);

}
