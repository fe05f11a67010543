/*
 * Drives the settings screen: it loads the preference layout, fills each entry from the stored app
 * and service preferences, and sends clicks and value changes to handlers chosen by preference
 * key. A ringtone pick goes out to a picker and comes back through onActivityResult. If the picked
 * URI has an "external" path segment, it first waits on a read-external-storage permission
 * request, with the URI and type parked in currentRingtoneUri and currentRingtoneType. A locale
 * change is sent to the service, and between onResume and onPause the screen listens for the
 * service's success or failure event, keeping or rolling back the locale shown. Turning on
 * background wake-word detection forces the always-connected switch on and locks it.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.enums.WakeWord;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.task.PreferenceNameTask;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.ui.activity.AcknowledgementsActivity;
import agency.rain.android.alexa.ui.widget.HtmlListPreference;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.response.Setting;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Acts as its own click, change and service listener, so each handler picks its branch by
 * comparing the preference key with string resources; a key with no matching branch is ignored.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener, ServiceController.ServiceControllerListener {
    public static final String TAG = "SettingsFragment";

    /**
     * Picker request codes: onActivityResult maps 1 to TYPE_ALARM and 2 to TYPE_NOTIFICATION, and
     * saveRingtone stores a notification-type pick as the timer ringtone.
     */
    private static final int REQUEST_CODE_ALERT_RINGTONE = 1;
    private static final int REQUEST_CODE_NOTIFICATION_RINGTONE = 2;

    /**
     * Both links are opened by goToWebsite through an ACTION_VIEW intent.
     */
    private static final String TERMS_OF_USE = "https://vendor.example/terms-of-service/";
    private static final String PRIVACY_POLICY = "https://vendor.example/privacy/";

    /**
     * Matched in onRequestPermissionsResult to resume a ringtone save that was waiting on the
     * permission.
     */
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 200;

    private Preference alarmRingtone;
    /**
     * Picked ringtone held across the permission request so saveRingtone can still run once the
     * grant arrives; each picker result overwrites it.
     */
    private Uri currentRingtoneUri;
    /**
     * The locale the service last accepted, read in onResume and kept by onEventSuccess;
     * onEventFailed rolls the locale preference back to it.
     */
    private Locale currentLocale;
    /**
     * Alarm or notification type of the held ringtone, taken from the picker's request code.
     */
    private int currentRingtoneType;

    /**
     * Bound from the hosting activity in onActivityCreated, so these views belong to the activity
     * layout, not the preference list.
     */
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbarContainer)
    View toolbarContainer;

    /**
     * Entry values are WakeWord ordinals as strings, and the summary is HTML built by
     * buildWakeWordSummary.
     */
    private HtmlListPreference wakeWordPreference;

    private Preference timerRingtone;
    /**
     * Its summary is set by user changes and by service events, and shows a saving message while a
     * change is pending.
     */
    private ListPreference localePreference;
    private SwitchPreferenceCompat alwaysConnected;
    /**
     * While checked, updateFromWakeWord keeps alwaysConnected on and disabled.
     */
    private SwitchPreferenceCompat backgroundWakeWord;

    @Inject
    UiUtils uiUtils;

    @Inject
    Prefs prefs;

    @Inject
    AppPrefs appPrefs;

    @Inject
    ExternalIntents externalIntents;

    /**
     * A provider, not an instance, so setRingtonePreferenceTitle can take a new task for each
     * title update.
     */
    @Inject
    Provider<PreferenceNameTask> preferenceNameTaskProvider;

    @Inject
    AuthorizationController authManager;

    @Inject
    AlertController alertController;

    @Inject
    LocaleController localeController;

    @Inject
    NetworkUtil networkUtil;

    @Inject
    ServiceController serviceController;

    @Inject
    ToneUtil toneUtil;

    @Inject
    RecognizerController recognizerController;

    /**
     * A new task is taken and executed after each successful service event.
     */
    @Inject
    Provider<PromotionsTask> promotionsTaskProvider;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding against the activity needs its views to exist, which is why this runs in
        // onActivityCreated rather than onCreatePreferences.
        ButterKnife.bind(this, getActivity());
        // Puts the activity's toolbar title at full opacity, start gravity and the settings label.
        toolbarTitle.setAlpha(1);
        uiUtils.setLayoutGravity(toolbarContainer, Gravity.START);
        toolbarTitle.setText(R.string.settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ringtone results with non-null data are handled here; any other request code, or
        // null data, goes to the superclass.
        if ((requestCode == REQUEST_CODE_ALERT_RINGTONE || requestCode == REQUEST_CODE_NOTIFICATION_RINGTONE) && data != null) {
            currentRingtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            currentRingtoneType = requestCode == REQUEST_CODE_ALERT_RINGTONE ? RingtoneManager.TYPE_ALARM
                    : RingtoneManager.TYPE_NOTIFICATION;
            // A URI with an "external" path segment needs READ_EXTERNAL_STORAGE to be read, so
            // without it the save waits for onRequestPermissionsResult; a null URI skips the check
            // and is saved as an empty string.
            if (currentRingtoneUri != null && currentRingtoneUri.getPathSegments().contains("external")) {
                if (!hasExternalStoragePermission()) {
                    requestExternalStoragePermission();
                } else {
                    saveRingtone(currentRingtoneUri, currentRingtoneType);
                }
            } else {
                saveRingtone(currentRingtoneUri, currentRingtoneType);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so service events reach this screen only while
        // it is resumed.
        serviceController.addServiceListener(this);
        // Resets currentLocale, the rollback target used by onEventFailed, from the stored locale
        // on each resume.
        currentLocale = prefs.getLocale();
        if (currentLocale != null) {
            localePreference.setValue(currentLocale.toLanguageTag());
            localePreference.setSummary(localeController.getLocaleName(currentLocale));
        }
        // Reapplies the rule that background detection holds always-connected on, using the stored
        // value.
        updateFromWakeWord(appPrefs.getWakeWordBackgroundDetection());
    }

    @Override
    public void onPause() {
        super.onPause();
        serviceController.removeServiceListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
        // Must come first: every handler and lifecycle callback after this uses the injected
        // fields, and this runs before onActivityCreated and onResume.
        Injector.get().inject(this);
        addPreferencesFromResource(R.xml.preferences);

        Preference logOut = findPreference(getString(R.string.key_log_out));
        logOut.setOnPreferenceClickListener(this);

        Preference acknowledgements = findPreference(getString(R.string.key_acknowledgements));
        acknowledgements.setOnPreferenceClickListener(this);

        Preference privacyPolicy = findPreference(getString(R.string.key_privacy_policy));
        privacyPolicy.setOnPreferenceClickListener(this);

        Preference termsOfUse = findPreference(getString(R.string.key_terms_of_use));
        termsOfUse.setOnPreferenceClickListener(this);

        Preference version = findPreference(getString(R.string.key_version_number));
        // The version text is a fixed string passed into the format resource.
        version.setTitle(getString(R.string.version, "1.3.2"));

        Preference whatsNew = findPreference(getString(R.string.key_whatsnew));
        whatsNew.setTitle(getString(R.string.whats_new, "1.3.2"));
        whatsNew.setOnPreferenceClickListener(this);

        SwitchPreferenceCompat showOnLockScreen = (SwitchPreferenceCompat) findPreference
                (getString(R.string.key_show_on_lock_screen));
        showOnLockScreen.setOnPreferenceChangeListener(this);

        SwitchPreferenceCompat soundCues = (SwitchPreferenceCompat) findPreference
                (getString(R.string.key_play_touch_sounds));
        soundCues.setOnPreferenceChangeListener(this);
        // Switch states are set from the app's own prefs, since onPreferenceChange saves several
        // switches itself instead of letting the framework store them.
        soundCues.setChecked(appPrefs.getPlayTouchSounds());

        wakeWordPreference = (HtmlListPreference) findPreference(getString(R.string.key_wake_word));
        wakeWordPreference.setEntries(WakeWord.getWakeWordEntries());
        wakeWordPreference.setEntryValues(WakeWord.getWakeWordEntryValues());
        wakeWordPreference.setOnPreferenceChangeListener(this);
        WakeWord wakeWord = appPrefs.getWakeWord();
        if (wakeWord != null) {
            // The value is the enum ordinal as a string, e.g. "2", which onPreferenceChange turns
            // back into a number with Integer.valueOf.
            wakeWordPreference.setValue(String.valueOf(wakeWord.ordinal()));
            wakeWordPreference.setSummary(buildWakeWordSummary(wakeWord));
        }

        localePreference = (ListPreference) findPreference(getString(R.string.key_locale));
        localePreference.setEntries(localeController.getLanguageEntries());
        // Entries come from the controller and values from a resource array; ListPreference pairs
        // them by position, so both lists must have the same order and length.
        localePreference.setEntryValues(R.array.language_options_values);
        localePreference.setOnPreferenceChangeListener(this);

        alwaysConnected = (SwitchPreferenceCompat) findPreference(getString(R.string.key_app_always_connected));
        alwaysConnected.setOnPreferenceChangeListener(this);
        alwaysConnected.setChecked(prefs.getAlwaysConnected());

        backgroundWakeWord = (SwitchPreferenceCompat) findPreference(getString(R.string.key_wake_word_detection));
        backgroundWakeWord.setOnPreferenceChangeListener(this);
        backgroundWakeWord.setChecked(appPrefs.getWakeWordBackgroundDetection());

        alarmRingtone = findPreference(getString(R.string.key_alarm_ringtone));
        alarmRingtone.setOnPreferenceClickListener(this);
        // Titles are filled in by a task; the alarm uses TYPE_ALARM and the timer uses
        // TYPE_NOTIFICATION, the same pairing saveRingtone uses.
        setRingtonePreferenceTitle(alarmRingtone, RingtoneManager.TYPE_ALARM);

        timerRingtone = findPreference(getString(R.string.key_timer_ringtone));
        timerRingtone.setOnPreferenceClickListener(this);
        setRingtonePreferenceTitle(timerRingtone, RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // True is returned only for log out; every other key, known or not, returns false after
        // its action.
        boolean result = true;
        if (preference.getKey().equals(getString(R.string.key_log_out))) {
            onLogOutClick();
        } else {
            if (preference.getKey().equals(getString(R.string.key_alarm_ringtone))) {
                // The stored ringtone is passed in as the picker's current choice, and the result
                // returns with this request code.
                externalIntents.goToRingtoneSelection(this, prefs.getDefaultAlarmRingtone(),
                        REQUEST_CODE_ALERT_RINGTONE, RingtoneManager.TYPE_ALARM);
            } else if (preference.getKey().equals(getString(R.string.key_timer_ringtone))) {
                externalIntents.goToRingtoneSelection(this, prefs.getDefaultTimerRingtone(),
                        REQUEST_CODE_NOTIFICATION_RINGTONE, RingtoneManager.TYPE_NOTIFICATION);
            } else if (preference.getKey().equals(getString(R.string.key_privacy_policy))) {
                goToWebsite(PRIVACY_POLICY);
            } else if (preference.getKey().equals(getString(R.string.key_terms_of_use))) {
                goToWebsite(TERMS_OF_USE);
            } else if (preference.getKey().equals(getString(R.string.key_acknowledgements))) {
                Intent intent = new Intent(getActivity(), AcknowledgementsActivity.class);
                getActivity().startActivity(intent);
            } else if (preference.getKey().equals(getString(R.string.key_whatsnew))) {
                // Passes true to newInstance and shows the dialog on the activity's fragment
                // manager, tagged with the class name.
                WhatsNewDialogFragment.newInstance(true).show(getActivity().getSupportFragmentManager(),
                        WhatsNewDialogFragment.class.getName());
            }
            result = false;
        }
        return result;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the lock screen, locale and touch sound preferences let the framework store the new value
        boolean needToRefreshPreferences = false;
        if (preference.getKey().equals(getString(R.string.key_app_always_connected))) {
            // Saved to prefs and applied to the switch by hand, because false is returned and the
            // framework will not store it.
            prefs.saveAlwaysConnected((boolean) newValue);
            alwaysConnected.setChecked((boolean) newValue);
        } else if (preference.getKey().equals(getString(R.string.key_show_on_lock_screen))) {
            // Adds or clears FLAG_SHOW_WHEN_LOCKED on the hosting activity's window right away.
            if ((boolean) newValue) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            needToRefreshPreferences = true;
        } else if (preference.getKey().equals(getString(R.string.key_locale))) {
            // The locale is sent to the service here; if the service rejects it, onEventFailed
            // puts the stored value back.
            localeChanged((String) newValue);
            needToRefreshPreferences = true;
        } else if (preference.getKey().equals(getString(R.string.key_play_touch_sounds))) {
            // Turning sounds off releases the tone player; turning them on needs no action here.
            if (newValue instanceof Boolean) {
                if (!((boolean) newValue)) {
                    toneUtil.release();
                }
            }
            needToRefreshPreferences = true;
        } else if (preference.getKey().equals(getString(R.string.key_wake_word))) {
            // The ordinal string, e.g. "1", is saved as 1, the recognizer's setWakeWord is called,
            // and showWakeWord refreshes the list from what was saved.
            appPrefs.saveWakeWord(Integer.valueOf((String) newValue));
            recognizerController.setWakeWord();
            showWakeWord();
        } else if (preference.getKey().equals(getString(R.string.key_wake_word_detection))) {
            // Saved and applied by hand as with always-connected; updateFromWakeWord then forces
            // and locks or unlocks the always-connected switch.
            appPrefs.saveWakeWordBackgroundDetection((Boolean) newValue);
            backgroundWakeWord.setChecked((Boolean) newValue);
            updateFromWakeWord((Boolean) newValue);
        }
        return needToRefreshPreferences;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_EXTERNAL_STORAGE:
                // An empty grantResults array leaves the pending ringtone unsaved with no dialog.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        saveRingtone(currentRingtoneUri, currentRingtoneType);
                    } else {
                        // If a rationale may still be shown, the dialog asks again; if not, the
                        // user chose not to be asked, so the dialog points to the app's settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showRationaleDialog(false);
                        } else {
                            showRationaleDialog(true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Re-reads the saved wake word so the list value and summary match what appPrefs stored; a
     * null leaves both unchanged.
     */
    private void showWakeWord() {
        WakeWord wakeWord = appPrefs.getWakeWord();

        if (wakeWord != null) {
            wakeWordPreference.setValue(String.valueOf(wakeWord.ordinal()));
            wakeWordPreference.setSummary(buildWakeWordSummary(wakeWord));
        }
    }

    /**
     * Produces HTML such as <i>Title</i><br>instructions for HtmlListPreference, with the title in
     * italics above the instructions.
     */
    private String buildWakeWordSummary(WakeWord wakeWord) {
        StringBuilder sb = new StringBuilder();
        sb.append("<i>").append(wakeWord.getTitle()).append("</i>");
        sb.append("<br>");
        sb.append(getString(R.string.wake_word_instructions));
        return sb.toString();
    }

    private void localeChanged(String newValue) {
        // With no network and a view present, only a Snackbar is shown and nothing is sent; with
        // no view the check is passed and the locale is sent.
        if (!networkUtil.isNetworkAvailable() && getView() != null) {
            Snackbar.make(getView(), R.string.network_error, Snackbar.LENGTH_LONG).show();
        } else {
            Locale locale = Locale.forLanguageTag(newValue);
            if (locale != null) {
                // The summary shows a saving message until onEventSuccess or onEventFailed
                // replaces it.
                localeController.setServiceLocale(Locale.forLanguageTag(newValue), true);
                localePreference.setSummary(R.string.saving);
            }
        }
    }

    private void goToWebsite(String link) {
        // Hands the link to any app that handles ACTION_VIEW; if none is installed, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        getActivity().startActivity(intent);
    }

    private void saveRingtone(Uri uri, int ringtoneType) {
        // A null URI is stored as an empty string.
        String selectedRingtone = "";
        if (uri != null) {
            selectedRingtone = uri.toString();
        }
        // Notification type goes to the timer ringtone and any other type to the alarm ringtone;
        // the matching preference's title is then refreshed.
        if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
            prefs.saveDefaultTimerRingtone(selectedRingtone);
        } else {
            prefs.saveDefaultAlarmRingtone(selectedRingtone);
        }
        setRingtonePreferenceTitle(
                ringtoneType == RingtoneManager.TYPE_NOTIFICATION ? timerRingtone : alarmRingtone,
                ringtoneType);
    }

    /**
     * With true, OK opens the app's settings page, since the system will no longer show the
     * prompt; with false, OK asks for the permission again.
     */
    private void showRationaleDialog(boolean userWantsNeverAskAgain) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.external_storage_permission)
                .setMessage(getString(R.string.rationale_read_external_storage))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (userWantsNeverAskAgain) {
                        externalIntents.goToSettings(this, 0);
                    } else {
                        requestExternalStoragePermission();
                    }
                })
                .setNegativeButton(R.string.no_thanks, null)
                .show();
    }

    private void onLogOutClick() {
        // Sign-out runs only after the user confirms; cancel just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sign_out_confirmation_title)
                .setMessage(R.string.sign_out_confirmation_message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> signOut())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void setRingtonePreferenceTitle(Preference preference, int ringtoneType) {
        // Each call takes a new task from the provider, initialises it with the preference and
        // ringtone type, and executes it.
        preferenceNameTaskProvider.get().init(preference, ringtoneType).execute();
    }

    private void signOut() {
        authManager.logout(getActivity());
    }

    private boolean hasExternalStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestExternalStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * Enabling forces always-connected on in both the switch and prefs and disables the switch;
     * disabling only re-enables the switch and keeps its current value.
     */
    private void updateFromWakeWord(boolean isEnabled) {
        if (isEnabled) {
            alwaysConnected.setChecked(true);
            prefs.saveAlwaysConnected(true);
        }
        alwaysConnected.setEnabled(!isEnabled);
    }

    @Override
    public void onEventSuccess(@NonNull Event event) {
        // The locale setting is looked up by the LOCALE_SETTING key; if it is absent, the summary is
        // cleared. The promotions task runs after every successful event.
        Setting locale = event.getSetting(Event.LOCALE_SETTING);
        if (locale != null) {
            // currentLocale moves only on success, so it stays the point that a later failure
            // rolls back to.
            currentLocale = Locale.forLanguageTag(locale.getValue());
        }
        localePreference.setSummary(locale != null
                ? localeController.getLocaleName(currentLocale)
                : null);
        // Runs for every successful event, not only locale changes.
        promotionsTaskProvider.get().execute();
    }

    @Override
    public void onEventFailed(@Nullable Directive exception) {
        View view = getView();
        // An error is shown only when there is a view, a directive and a code; the message comes
        // from the nested error if present, else from the description.
        if (view != null && exception != null && exception.getCode() != null) {
            uiUtils.showError(getActivity(), view, exception.getCode(),
                    exception.getError() != null
                            ? exception.getError().getMessage()
                            : exception.getDescription());
        }
        // Restores the locale the service last accepted, undoing the value the framework stored
        // when the change was made.
        if (currentLocale != null) {
            localePreference.setValue(currentLocale.toLanguageTag());
        }
        // With no known locale the summary is cleared, which also removes the saving message.
        localePreference.setSummary(currentLocale != null
                ? localeController.getLocaleName(currentLocale)
                : null);
    }
}
