package agency.rain.android.alexa.voice.util;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RingtoneUtil {

    @Inject
    public RingtoneUtil() {
    }

    /**
     * The first ringtone of the type that is not on external storage, so it plays without
     * READ_EXTERNAL_STORAGE; null when there is none.
     */
    @Nullable
    public Uri getFirstRingtone(Context context, int ringtoneType) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(ringtoneType);
        Cursor cursor = ringtoneManager.getCursor();
        try {
            while (cursor.moveToNext()) {
                Uri ringtone = ringtoneManager.getRingtoneUri(cursor.getPosition());
                if (!ringtone.getPathSegments().contains("external")) {
                    return ringtone;
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }
}
