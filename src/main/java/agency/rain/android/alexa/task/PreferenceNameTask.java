package agency.rain.android.alexa.task;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.RingtoneUtil;

import android.app.Application;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.preference.Preference;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the title of the chosen alarm or timer ringtone as the summary of its preference, or the
 * silent label when none is chosen. The title is looked up off the main thread.
 */
public class PreferenceNameTask extends AsyncTask<Void, Void, String> {

    @Inject
    Prefs prefs;
    @Inject
    Application application;
    @Inject
    RingtoneUtil ringtoneUtil;

    private Preference preference;
    private int ringtoneType;

    @Inject
    public PreferenceNameTask() {
    }

    /**
     * TYPE_NOTIFICATION stands for the timer ringtone, any other type for the alarm ringtone.
     */
    public PreferenceNameTask init(Preference preference, int ringtoneType) {
        this.preference = preference;
        this.ringtoneType = ringtoneType;
        return this;
    }

    @Override
    protected String doInBackground(Void... params) {
        Uri uri = ringtoneType == RingtoneManager.TYPE_NOTIFICATION
                ? prefs.getDefaultTimerRingtoneUri(application)
                : prefs.getDefaultAlarmRingtoneUri(application);
        Ringtone ringtone = uri != null ? RingtoneManager.getRingtone(application, uri) : null;
        return ringtone != null ? ringtone.getTitle(application) : null;
    }

    @Override
    protected void onPostExecute(String title) {
        preference.setSummary(StringUtils.isEmpty(title) ? application.getString(R.string.silent) : title);
    }
}
