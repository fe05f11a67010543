/*
 * Starts activities outside the app from a given Activity or Fragment. The settings and ringtone
 * screens go through Fragment.startActivityForResult, so their results come back to that
 * fragment's onActivityResult under the supplied requestCode.
 */
package agency.rain.android.alexa.voice;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intents that leave the app: the companion app's store page, the app's system settings and the
 * system ringtone picker.
 */
@Singleton
public class ExternalIntents {

    private static final String ALEXA_COMPANION_URL = "https://play.google.com/store/apps/details?id=com.amazon.dee.app";

    @Inject
    public ExternalIntents() {
    }

    public void goToAlexaCompanion(Activity activity) {
        // ACTION_VIEW on the store page; if no activity can view it, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ALEXA_COMPANION_URL)));
    }

    public void goToSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * currentRingtoneUri follows Prefs: null is the system default and "" is silent.
     */
    public void goToRingtoneSelection(Fragment fragment, String currentRingtoneUri, int requestCode, int ringtoneType) {
        // ringtoneType picks both the default URI here and the list the picker shows, so the
        // preselected default matches the list; a "" value becomes a null existing URI.
        Uri existingUri = currentRingtoneUri == null ? RingtoneManager.getDefaultUri(ringtoneType)
                : currentRingtoneUri.isEmpty() ? null : Uri.parse(currentRingtoneUri);
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, ringtoneType);
        // Default and Silent are both offered so the picker can hand back either of the two
        // special choices the stored form encodes.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri);
        fragment.startActivityForResult(intent, requestCode);
    }
}
