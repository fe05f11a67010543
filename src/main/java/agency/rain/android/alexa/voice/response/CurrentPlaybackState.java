package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.response.enums.PlayerActivity;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Current playback state of the player
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentPlaybackState {
    /**
     * Unknown JSON fields are ignored on read, so extra properties from the server don't fail
     * parsing.
     */
    private String token;
    private PlayerActivity playerActivity;
    /**
     * Boxed, so a state read from JSON without an offset keeps null. The constructor always sets a
     * value.
     */
    private Long offsetInMilliseconds;

    /**
     * Default constructor needed by Jackson
     */
    public CurrentPlaybackState() {
    }

    /**
     * Basic constructor to create playback state
     *
     * @param token                Non-null token of the current stream.
     * @param playerActivity       Non-null activity of the player.
     * @param offsetInMilliseconds Playback offset of the current stream.
     */
    public CurrentPlaybackState(@NonNull String token, @NonNull PlayerActivity playerActivity, long offsetInMilliseconds) {
        this.token = token;
        this.playerActivity = playerActivity;
        this.offsetInMilliseconds = offsetInMilliseconds;
    }

    public String getToken() {
        return token;
    }

    public Long getOffsetInMilliseconds() {
        return offsetInMilliseconds;
    }

    public PlayerActivity getPlayerActivity() {
        return playerActivity;
    }
}
