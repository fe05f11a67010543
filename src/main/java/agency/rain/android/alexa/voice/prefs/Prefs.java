/*
 * Reads and writes the library's persisted settings through one SharedPreferences instance. These
 * are the API endpoint, auth values (code verifier, access and refresh tokens, expiration, client
 * id) and user choices such as locale, ringtones and always-connected. Fixed keys are private
 * constants, while user-setting keys are looked up from string resources on every call, so both
 * injected fields must be set before any method runs. Every write goes through a private save
 * helper that commits one key with apply().
 */
package agency.rain.android.alexa.voice.prefs;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.inject.module.LibraryModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the endpoint, auth state and user settings in the library's LIBRARY_SHARED_PREFERENCES
 * preferences. Both fields are injected after the constructor runs, so they are still null inside
 * it.
 */
@Singleton
public class Prefs {
    private static final String TAG = Prefs.class.getSimpleName();

    private static final String PREF_ENDPOINT = "PREF_ENDPOINT";
    private static final String PREF_CODE_VERIFIER = "PREF_CODE_VERIFIER";
    private static final String PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";
    private static final String PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN";
    private static final String PREF_TOKEN_EXPIRATION = "PREF_TOKEN_EXPIRATION";
    private static final String PREF_CLIENT_ID = "PREF_CLIENT_ID";

    @Inject
    @Named(LibraryModule.LIBRARY_SHARED_PREFERENCES)
    SharedPreferences sharedPreferences;
    /**
     * Resources supplies the fallback endpoint and the keys of the user settings.
     */
    @Inject
    Resources resources;

    @Inject
    public Prefs() {
    }

    public void saveEndpoint(@NonNull String endpoint) {
        saveString(PREF_ENDPOINT, endpoint);
    }

    /**
     * When no endpoint has been saved, the alexa_api string resource is the fallback. Uri.parse
     * does not validate, so a malformed saved string still yields a Uri.
     */
    public Uri getEndpoint() {
        String endpoint = sharedPreferences.getString(PREF_ENDPOINT, resources.getString(R.string.alexa_api));
        return Uri.parse(endpoint);
    }

    public String getPrefEndpointString() {
        return sharedPreferences.getString(PREF_ENDPOINT, resources.getString(R.string.alexa_api));
    }

    public void saveCodeVerifier(String codeVerifier) {
        saveString(PREF_CODE_VERIFIER, codeVerifier);
    }

    /**
     * Returns an empty string when unset; use containsCodeVerifier to tell an absent value from a
     * saved empty one.
     */
    public String getCodeVerifier() {
        return sharedPreferences.getString(PREF_CODE_VERIFIER, "");
    }

    public boolean containsCodeVerifier() {
        return sharedPreferences.contains(PREF_CODE_VERIFIER);
    }

    public void saveAccessToken(String accessToken) {
        saveString(PREF_ACCESS_TOKEN, accessToken);
    }

    public String getAccessToken() {
        return sharedPreferences.getString(PREF_ACCESS_TOKEN, "");
    }

    public boolean containsAccessToken() {
        return sharedPreferences.contains(PREF_ACCESS_TOKEN);
    }

    public void saveRefreshToken(String refreshToken) {
        saveString(PREF_REFRESH_TOKEN, refreshToken);
    }

    public String getRefreshToken() {
        return sharedPreferences.getString(PREF_REFRESH_TOKEN, "");
    }

    public boolean containsRefreshToken() {
        return sharedPreferences.contains(PREF_REFRESH_TOKEN);
    }

    public void saveTokenExpiration(long expiration) {
        saveLong(PREF_TOKEN_EXPIRATION, expiration);
    }

    /**
     * 0 means no expiration has been saved.
     */
    public long getTokenExpiration() {
        return sharedPreferences.getLong(PREF_TOKEN_EXPIRATION, 0);
    }

    public void saveClientId(String clientId) {
        saveString(PREF_CLIENT_ID, clientId);
    }

    public String getClientId() {
        return sharedPreferences.getString(PREF_CLIENT_ID, "");
    }

    public void saveLocale(Locale locale) {
        // The locale is stored as a BCP 47 language tag, e.g. Locale.US becomes "en-US", so
        // getLocale can rebuild it with Locale.forLanguageTag.
        saveString(resources.getString(R.string.key_locale), locale.toLanguageTag());
    }

    @Nullable
    public Locale getLocale() {
        String language = sharedPreferences.getString(resources.getString(R.string.key_locale), null);
        // Both a missing key and an empty stored string give null, so callers can fall back to
        // their own default.
        return StringUtils.isNotEmpty(language) ? Locale.forLanguageTag(language) : null;
    }

    public void saveDefaultAlarmRingtone(String ringtone) {
        saveString(resources.getString(R.string.key_alarm_ringtone), ringtone);
    }

    /**
     * null means never set, which getRingtoneUri maps to the system default. An empty string is
     * kept as is and means silence.
     */
    public String getDefaultAlarmRingtone() {
        return sharedPreferences.getString(resources.getString(R.string.key_alarm_ringtone), null);
    }

    public void saveDefaultTimerRingtone(String ringtone) {
        saveString(resources.getString(R.string.key_timer_ringtone), ringtone);
    }

    public String getDefaultTimerRingtone() {
        return sharedPreferences.getString(resources.getString(R.string.key_timer_ringtone), null);
    }

    public Uri getDefaultAlarmRingtoneUri(@NonNull Context context) {
        return getRingtoneUri(context, getDefaultAlarmRingtone(), RingtoneManager.TYPE_ALARM);
    }

    public Uri getDefaultTimerRingtoneUri(@NonNull Context context) {
        // Timers fall back to the system notification sound, not the alarm sound.
        return getRingtoneUri(context, getDefaultTimerRingtone(), RingtoneManager.TYPE_NOTIFICATION);
    }

    public void saveAlwaysConnected(boolean alwaysConnected) {
        saveBoolean(resources.getString(R.string.key_always_connected), alwaysConnected);
    }

    public boolean getAlwaysConnected() {
        // Defaults to true until a value is saved.
        return sharedPreferences.getBoolean(resources.getString(R.string.key_always_connected), true);
    }

    /**
     * Clears every key in this preferences file, including tokens, endpoint and the resource-keyed
     * user settings.
     */
    public void reset() {
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.clear();

        edit.apply();
    }

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously. A following get
     * sees the new value, but a crash before the write can lose it.
     */
    private void saveString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString(key, value);

        edit.apply();
    }

    private void saveLong(String key, Long value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putLong(key, value);

        edit.apply();
    }

    private void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putBoolean(key, value);

        edit.apply();
    }

    // Unset falls back to the system default; an empty value means no sound.
    private Uri getRingtoneUri(@NonNull Context context, String defaultRingtone, int type) {
        Uri ringtoneUri = null;
        if (defaultRingtone == null) {
            // For example, with no alarm ringtone saved, this asks RingtoneManager for the current
            // default of TYPE_ALARM.
            ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        } else if (!defaultRingtone.isEmpty()) {
            ringtoneUri = Uri.parse(defaultRingtone);
        }
        return ringtoneUri;
    }
}
