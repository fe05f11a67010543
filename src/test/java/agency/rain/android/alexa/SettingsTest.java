package agency.rain.android.alexa;

import agency.rain.android.alexa.enums.Acknowledgement;
import agency.rain.android.alexa.enums.WakeWord;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.ui.activity.AcknowledgementsActivity;
import agency.rain.android.alexa.ui.activity.LicenseActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;
import standin.StandIns;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the settings screen.
 */
public class SettingsTest extends JobTest {

    /**
     * Returns the shown settings section only after sign-in has stored a locale, so every test
     * starts from a locale that is already in place.
     */
    private SettingsFragment openSettings() throws Exception {
        signIn();
        Host.await(() -> app.prefs.getLocale(), 100);
        return Screens.section(open(MainActivity.class, settingsIntent()), SettingsFragment.class);
    }

    /**
     * The settings launcher id as the action is what makes MainActivity show its settings section
     * here; the same intent reopens the screen later in a test.
     */
    private Intent settingsIntent() {
        return new Intent(app, MainActivity.class).setAction(app.getString(R.string.settings_launcher_id));
    }

    /**
     * Waits up to 100 steps for the first recorded event whose text names SettingsUpdated and
     * carries the locale as a quoted JSON string, so "de-DE" matches only that exact value and not
     * a longer string containing it; gives null if none turns up in time.
     */
    private JsonNode localeSent(String locale) {
        return Host.await(() -> VoiceServer.events().stream()
                .filter(e -> e.toString().contains("\"SettingsUpdated\"") && e.toString().contains("\"" + locale + "\""))
                .findFirst().orElse(null), 100);
    }

    /**
     * Choosing German in the list must reach the service as a SettingsUpdated event, then land in
     * the stored preference and show as the readable name in the summary.
     */
    @Test
    public void chosenLocaleIsSentToTheService() throws Exception {
        SettingsFragment settings = openSettings();

        Screens.choose(settings, R.string.key_locale, "de-DE");

        assertNotNull(localeSent("de-DE"));
        // The await yields the stored locale only once it equals Locale.GERMANY, so a slower save
        // is waited for instead of failing on the old value.
        assertEquals(Locale.GERMANY, Host.await(() -> Locale.GERMANY.equals(app.prefs.getLocale()) ? app.prefs.getLocale() : null, 100));
        assertEquals("German", settings.findPreference(app.getString(R.string.key_locale)).getSummary());
    }

    @Test
    public void localeTheServiceRefusesIsRolledBack() throws Exception {
        SettingsFragment settings = openSettings();
        ListPreference locale = (ListPreference) settings.findPreference(app.getString(R.string.key_locale));
        Screens.choose(settings, R.string.key_locale, "de-DE");
        // Waiting for the German summary settles the first choice, so the rollback has a known
        // value to return to.
        Host.await(() -> "German".equals(locale.getSummary()), 100);

        Screens.choose(settings, R.string.key_locale, "ja-JP");

        // StandIns keeps a log of requests; the entry ending in the refusal text shows the service
        // really saw ja-JP and rejected it.
        assertNotNull(Host.await(() -> StandIns.requests().stream().filter(r -> r.endsWith("unsupported locale ja-JP")).findFirst().orElse(null), 100));
        // While the change is pending the summary reads the saving text, so the await skips that
        // state and returns the first summary after it, which must be German.
        assertEquals("German", Host.await(() -> app.getString(R.string.saving).equals(locale.getSummary()) ? null : locale.getSummary(), 100));
        assertEquals("de-DE", locale.getValue());
        assertEquals(Locale.GERMANY, app.prefs.getLocale());
    }

    /**
     * A French device locale that the service does not accept: sign-in alone is expected to send
     * en-US and store Locale.US.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void deviceLocaleTheServiceDoesNotOfferFallsBackToTheFirstAccepted() throws Exception {
        signIn();

        assertNotNull(localeSent("en-US"));
        assertEquals(Locale.US, Host.await(() -> app.prefs.getLocale(), 100));
    }

    /**
     * With a British English device the exact match en-GB is expected to be sent and stored rather
     * than another English locale.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void deviceLocaleTheServiceOffersIsChosenOverTheSameLanguage() throws Exception {
        signIn();

        assertNotNull(localeSent("en-GB"));
        assertEquals(Locale.UK, Host.await(() -> app.prefs.getLocale(), 100));
    }

    /**
     * Each switch and list is changed once, then the screen is reopened to show the values
     * persisted and are read back by AppPrefs, app.prefs and the activity window.
     */
    @Test
    public void switchesAreKeptWhereTheAppReadsThem() throws Exception {
        SettingsFragment settings = openSettings();
        // The AppPrefs instance JobTest's get returns for that provider name; the settings are
        // checked against both it and app.prefs.
        AppPrefs appPrefs = get("appPrefsProvider", AppPrefs.class);

        // The wake word list stores enum ordinals as strings, so HEY_COMPUTER is picked by its
        // ordinal's text.
        Screens.choose(settings, R.string.key_wake_word, String.valueOf(WakeWord.HEY_COMPUTER.ordinal()));
        assertEquals(WakeWord.HEY_COMPUTER, appPrefs.getWakeWord());
        // A single tap on touch sounds leaves them off, and the next tap sets the show-when-locked
        // flag on the hosting activity's window.
        Screens.tap(settings, R.string.key_play_touch_sounds);
        assertFalse(appPrefs.getPlayTouchSounds());
        Screens.tap(settings, R.string.key_show_on_lock_screen);
        assertTrue((settings.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        Screens.tap(settings, R.string.key_app_always_connected);
        assertFalse(app.prefs.getAlwaysConnected());
        // Turning wake-word detection on is expected to force always-connected back on, even
        // though the previous step switched it off.
        SwitchPreferenceCompat alwaysConnected = (SwitchPreferenceCompat) Screens.tap(settings, R.string.key_wake_word_detection);
        assertTrue(appPrefs.getWakeWordBackgroundDetection());
        assertTrue(app.prefs.getAlwaysConnected());

        // A fresh MainActivity shows whether the choices outlive the fragment that made them.
        settings = Screens.section(open(MainActivity.class, settingsIntent()), SettingsFragment.class);
        assertTrue((settings.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertEquals(String.valueOf(WakeWord.HEY_COMPUTER.ordinal()), ((ListPreference) settings.findPreference(app.getString(R.string.key_wake_word))).getValue());
        assertTrue(settings.findPreference(app.getString(R.string.key_wake_word)).getSummary().toString().startsWith("Hey Computer"));
        assertFalse(((SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.key_play_touch_sounds))).isChecked());
        alwaysConnected = (SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.key_app_always_connected));
        assertTrue(alwaysConnected.isChecked());
        // Always-connected is checked and disabled, so the user cannot switch it off while
        // wake-word detection is on.
        assertFalse(alwaysConnected.isEnabled());
    }

    /**
     * Taps a ringtone preference, checks that it started the system ringtone picker for the given
     * type, and hands back the chosen URI as the picker's OK result; passing null is how the test
     * picks silence.
     */
    private Preference pick(SettingsFragment settings, int key, int type, Uri chosen) {
        Preference preference = Screens.tap(settings, key);
        ShadowActivity main = shadowOf(settings.getActivity());
        Intent picker = main.getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // A missing type extra reads as 0 and fails against the expected type.
        assertEquals(type, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        main.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chosen));
        return preference;
    }

    /**
     * Waits up to 40 steps for the summary to equal expected and returns expected or null, so
     * assertEquals(expected, summary(...)) fails with null when the name never appears.
     */
    private CharSequence summary(Preference preference, CharSequence expected) {
        return Host.await(() -> expected.equals(preference.getSummary()) ? expected : null, 40);
    }

    /**
     * Alarm and timer ringtones are saved as URIs and named by their ringtone titles; picking
     * nothing afterwards shows Silent and stores an empty string.
     */
    @Test
    public void pickedRingtonesAreSavedAndNamed() throws Exception {
        SettingsFragment settings = openSettings();
        Uri alarm = Uri.parse("content://media/internal/audio/media/7");
        Uri timer = Uri.parse("content://media/internal/audio/media/8");
        // The expected name comes from RingtoneManager itself, so the test follows whatever title
        // the host gives that URI.
        String alarmName = RingtoneManager.getRingtone(app, alarm).getTitle(app);

        Preference alarmPreference = pick(settings, R.string.key_alarm_ringtone, RingtoneManager.TYPE_ALARM, alarm);
        assertEquals(alarmName, summary(alarmPreference, alarmName));
        assertEquals(alarm, app.prefs.getDefaultAlarmRingtoneUri(app));
        // The timer picker is expected to ask for notification sounds, not alarm sounds.
        Preference timerPreference = pick(settings, R.string.key_timer_ringtone, RingtoneManager.TYPE_NOTIFICATION, timer);
        String timerName = RingtoneManager.getRingtone(app, timer).getTitle(app);
        assertEquals(timerName, summary(timerPreference, timerName));
        assertEquals(timer, app.prefs.getDefaultTimerRingtoneUri(app));

        pick(settings, R.string.key_alarm_ringtone, RingtoneManager.TYPE_ALARM, null);
        assertEquals("Silent", summary(alarmPreference, "Silent"));
        assertEquals("", app.prefs.getDefaultAlarmRingtone());
    }

    /**
     * A ringtone on external storage is not saved until READ_EXTERNAL_STORAGE is granted through
     * the permission screen.
     */
    @Test
    public void ringtoneOnSharedStorageWaitsForTheStoragePermission() throws Exception {
        SettingsFragment settings = openSettings();
        Uri external = Uri.parse("content://media/external/audio/media/9");

        pick(settings, R.string.key_alarm_ringtone, RingtoneManager.TYPE_ALARM, external);
        // Null rather than empty: nothing was stored at all, unlike the silent case.
        assertNull(app.prefs.getDefaultAlarmRingtone());
        // The shadow application reports the permission granted before the answer arrives, so any
        // permission check the app makes while handling that answer sees it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.answerPermission(settings.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        assertEquals(external, app.prefs.getDefaultAlarmRingtoneUri(app));
    }

    /**
     * The about entries: the version title, the what's new dialog, view intents for the privacy
     * and terms pages, and the acknowledgements list down to one licence screen.
     */
    @Test
    public void aboutEntriesOpenWhatsNewLicencesAndLinks() throws Exception {
        SettingsFragment settings = openSettings();
        ShadowActivity main = shadowOf(settings.getActivity());
        assertEquals("Version 1.3.2", settings.findPreference(app.getString(R.string.key_version_number)).getTitle());

        Screens.tap(settings, R.string.key_whatsnew);
        AlertDialog whatsNew = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(whatsNew.isShowing());
        assertEquals(app.getString(R.string.whats_new_text), Screens.message());
        Screens.press(DialogInterface.BUTTON_POSITIVE);

        Screens.tap(settings, R.string.key_privacy_policy);
        // getNextStartedActivity consumes each started intent, so the terms check below reads the
        // terms link and not the privacy one.
        Intent privacy = main.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("/privacy/"));
        Screens.tap(settings, R.string.key_terms_of_use);
        assertTrue(main.getNextStartedActivity().getDataString().endsWith("/terms-of-service/"));

        Screens.tap(settings, R.string.key_acknowledgements);
        AcknowledgementsActivity acknowledgements = open(AcknowledgementsActivity.class, main.getNextStartedActivity());
        RecyclerView list = acknowledgements.findViewById(R.id.listAcknowledgements);
        // The test takes the list position to be the enum ordinal, so the adapter must list
        // acknowledgements in enum order.
        int sphinx = Acknowledgement.POCKET_SPHINX.ordinal();
        list.scrollToPosition(sphinx);
        // The view holder exists only after the scrolled list is laid out, so the test waits up to
        // 20 steps before clicking the row.
        Host.await(() -> list.findViewHolderForAdapterPosition(sphinx), 20).itemView.performClick();
        // The row click starts LicenseActivity; opening it from that intent checks it shows the
        // MIT text and title.
        LicenseActivity license = open(LicenseActivity.class, shadowOf(acknowledgements).getNextStartedActivity());
        assertEquals(app.getString(R.string.mit), ((TextView) license.findViewById(R.id.txtLicense)).getText().toString());
        assertEquals(app.getString(R.string.mit_title), license.getSupportActionBar().getTitle());
    }
}
