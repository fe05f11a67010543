package agency.rain.android.alexa.voice.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token endpoint answer. The names are given explicitly, since the token mapper would otherwise
 * expect UpperCamelCase ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {

    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("refresh_token")
    private String refreshToken;
    /**
     * Seconds from now.
     */
    @JsonProperty("expires_in")
    private long expiration;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
