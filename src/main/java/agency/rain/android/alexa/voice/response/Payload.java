/*
 * Jackson-mapped body of a voice service message. It holds every payload field that any message
 * might carry, so a given message fills only some of them and leaves the rest null. Message keeps
 * one Payload and reads it through null-checked accessors, reaching into AudioItem for stream and
 * progress data. The setters let a payload be filled in code and written back to JSON, where unset
 * fields are omitted.
 */
package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.response.enums.ClearBehavior;
import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.response.enums.PlayBehavior;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;
import agency.rain.android.alexa.voice.response.enums.Profile;
import agency.rain.android.alexa.voice.response.enums.Type;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing the parse, so payload fields this class
 * lacks do not break reading a message. When serialized, any field that is still null is left out
 * entirely.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Payload {
    /**
     * Pattern for scheduledTime: the date, a literal T, the time to the second, then a numeric
     * zone offset in the Z form such as +0000, with no fraction of a second.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private String token;
    private Profile profile;
    private String format;
    /**
     * Numbers and flags are boxed so that a field missing from the JSON stays null rather than
     * becoming 0 or false; Message.getVolume turns a null volume into 0 itself.
     */
    private Long volume;
    private Boolean muted;
    /**
     * Both muted and mute are read. Message.isMute consults only mute and treats null as false,
     * while muted is exposed only through isMuted here.
     */
    private Boolean mute;
    private Long timeoutInMilliseconds;
    private Long offsetInMilliseconds;
    private Long stutterDurationInMilliseconds;
    private Long inactiveTimeInSeconds;
    private PlayBehavior playBehavior;
    /**
     * Read from and written as a string using DATE_FORMAT. The ##default zone is Jackson's marker
     * for leaving the zone unset here, so the mapper's own zone applies.
     */
    @JsonFormat(pattern = DATE_FORMAT, shape = JsonFormat.Shape.STRING,
            timezone="##default")
    private Date scheduledTime;
    private Type type;
    private String url;
    private String unparsedDirective;
    private PlayerActivity playerActivity;
    private ClearBehavior clearBehavior;
    private AudioItem audioItem;
    private ErrorCode code;
    private String description;
    private Error error;
    /**
     * Alert lists use the database model type directly, so Jackson maps each alert entry onto that
     * class.
     */
    private List<Alert> allAlerts;
    private List<Alert> activeAlerts;
    private CurrentPlaybackState currentPlaybackState;
    /**
     * Message.getSetting scans this list in order and returns the first entry whose key equals the
     * requested one, so with duplicate keys only the first is ever seen.
     */
    private List<Setting> settings;
    private String endpoint;

    public CurrentPlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    /**
     * Never returns null: a missing token reads as an empty string, which Message.getToken passes
     * on for any message other than Play.
     */
    @NonNull
    public String getToken() {
        return token == null ? "" : token;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns a new Date built from the stored millisecond value, so changing the returned object
     * leaves this payload untouched; null stays null.
     */
    public Date getScheduledTime() {
        return scheduledTime == null ? null : new Date(scheduledTime.getTime());
    }

    public Long getVolume() {
        return volume;
    }

    public Boolean isMuted() {
        return muted;
    }

    public Boolean isMute() {
        return mute;
    }

    public Long getTimeoutInMilliseconds() {
        return timeoutInMilliseconds;
    }

    public Long getOffsetInMilliseconds() {
        return offsetInMilliseconds;
    }

    public Long getStutterDurationInMilliseconds() {
        return stutterDurationInMilliseconds;
    }

    public Long getInactiveTimeInSeconds() {
        return inactiveTimeInSeconds;
    }

    public PlayBehavior getPlayBehavior() {
        return playBehavior;
    }

    public ClearBehavior getClearBehavior() {
        return clearBehavior;
    }

    public PlayerActivity getPlayerActivity() {
        return playerActivity;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUnparsedDirective() {
        return unparsedDirective;
    }

    /**
     * Stream and progress-report data sit under the audio item. Message walks from audioItem to
     * its stream or progress report and checks each step for null before reading.
     */
    public AudioItem getAudioItem() {
        return audioItem;
    }

    public Error getError() {
        return error;
    }

    public List<Alert> getAllAlerts() {
        return allAlerts;
    }

    public List<Alert> getActiveAlerts() {
        return activeAlerts;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setOffsetInMilliseconds(Long offsetInMilliseconds) {
        this.offsetInMilliseconds = offsetInMilliseconds;
    }

    public void setStutterDurationInMilliseconds(Long stutterDurationInMilliseconds) {
        this.stutterDurationInMilliseconds = stutterDurationInMilliseconds;
    }

    public void setInactiveTimeInSeconds(Long inactiveTimeInSeconds) {
        this.inactiveTimeInSeconds = inactiveTimeInSeconds;
    }

    public void setPlayerActivity(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void setUnparsedDirective(String unparsedDirective) {
        this.unparsedDirective = unparsedDirective;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setAllAlerts(List<Alert> allAlerts) {
        this.allAlerts = allAlerts;
    }

    public void setActiveAlerts(List<Alert> activeAlerts) {
        this.activeAlerts = activeAlerts;
    }

    public void setCurrentPlaybackState(CurrentPlaybackState currentPlaybackState) {
        this.currentPlaybackState = currentPlaybackState;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public void setSettings(List<Setting> settings) {
        this.settings = settings;
    }
}
