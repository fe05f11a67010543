/*
 * Reads and writes the app's user settings in the shared preferences bound under
 * APPLICATION_SHARED_PREFERENCES, with most keys taken from string resources. Both fields are set
 * by field injection after the no-argument constructor, so no method may be called until injection
 * has happened. Every write goes through apply(), which updates the in-memory values at once and
 * writes to disk in the background.
 */
package agency.rain.android.alexa.prefs;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.WakeWord;
import agency.rain.android.alexa.inject.module.ApplicationModule;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AppPrefs {
    private static final String TAG = "AppPrefs";

    /**
     * Filled by injection, not by the constructor. It is package-private so the members injector
     * in this package can assign it.
     */
    @Inject
    @Named(ApplicationModule.APPLICATION_SHARED_PREFERENCES)
    SharedPreferences sharedPreferences;

    @Inject
    Resources resources;

    /* Show location dialog when required */
    private final static String PREF_SHOW_LOCATION_SETTING_DIALOG = "PREF_SHOW_LOCATION_SETTING_DIALOG";

    @Inject
    public AppPrefs() {

    }

    ////////////////////////////////////////////////////////////////////////////
    // Lock Screen / Location Preferences
    ////////////////////////////////////////////////////////////////////////////
    public void saveShowOnLockScreen(boolean showOnLockScreen) {
        saveBoolean(resources.getString(R.string.key_show_on_lock_screen), showOnLockScreen);
    }

    public boolean getShowOnLockScreen() {
        // Defaults to false when the key has never been written or after reset().
        return sharedPreferences.getBoolean(resources.getString(R.string.key_show_on_lock_screen), false);
    }

    public void saveShowLocationSettingDialog(boolean show) {
        saveBoolean(PREF_SHOW_LOCATION_SETTING_DIALOG, show);
    }

    public boolean getShowLocationSettingDialog() {
        // Unlike the resource-backed keys, this key is a literal. Its default is true, so the
        // dialog shows until saveShowLocationSettingDialog(false) is called.
        return sharedPreferences.getBoolean(PREF_SHOW_LOCATION_SETTING_DIALOG, true);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Touch Feedback
    ////////////////////////////////////////////////////////////////////////////
    public void savePlayTouchSounds(boolean playTouchSounds) {
        saveBoolean(resources.getString(R.string.key_play_touch_sounds), playTouchSounds);
    }

    public boolean getPlayTouchSounds() {
        // Defaults to true, so touch sounds are on until a false value is saved.
        return sharedPreferences.getBoolean(resources.getString(R.string.key_play_touch_sounds), true);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Always Connected
    ////////////////////////////////////////////////////////////////////////////
    public boolean getAlwaysConnected(){
        // Has no matching save method here. It is only read, and it defaults to true when the key
        // is absent.
        return sharedPreferences.getBoolean(resources.getString(R.string.key_always_connected), true);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Wake Word Detection
    ////////////////////////////////////////////////////////////////////////////
    public void saveWakeWordBackgroundDetection(boolean backgroundDetection) {
        saveBoolean(resources.getString(R.string.key_wake_word_detection), backgroundDetection);
    }

    public boolean getWakeWordBackgroundDetection() {
        // Defaults to false, so background detection is off until saved as true.
        return sharedPreferences.getBoolean(resources.getString(R.string.key_wake_word_detection), false);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Version
    ////////////////////////////////////////////////////////////////////////////
    public boolean isDifferentVersion() {
        // Compares the stored number with a fixed constant. A fresh install or a cleared store
        // reads 0 and so counts as different; once saveVersionNumber writes the same constant,
        // this returns false.
        int savedVersionNumber = getSavedVersionNumber();
        // Must match the value written in saveVersionNumber, or isDifferentVersion would stay true
        // after saving.
        int migrateVersion = 1030231;
        return migrateVersion != savedVersionNumber;
    }

    private int getSavedVersionNumber() {
        return sharedPreferences.getInt(resources.getString(R.string.key_version), 0);
    }

    public void saveVersionNumber() {
        saveInteger(resources.getString(R.string.key_version), 1030231);
    }

    public void saveWakeWord(final int wakeWordId) {
        saveInteger(resources.getString(R.string.key_wake_word), wakeWordId);
    }

    @Nullable
    public WakeWord getWakeWord() {
        // A missing key reads as 0 and is still passed to WakeWord.findWakeWord. The result is
        // @Nullable, so callers must handle the case where no match is found.
        return WakeWord.findWakeWord(sharedPreferences.getInt(resources.getString(R.string.key_wake_word), 0));
    }


    ////////////////////////////////////////////////////////////////////////////
    // Utility
    ////////////////////////////////////////////////////////////////////////////
    public void reset() {
        // Clears every key in this preferences store, including the version and wake word.
        // Afterwards isDifferentVersion returns true and every getter falls back to its default.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Takes a boxed Boolean, so the value must not be null when it is unboxed for putBoolean.
     */
    private void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void saveInteger(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
