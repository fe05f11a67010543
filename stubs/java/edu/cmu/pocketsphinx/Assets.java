// Stand-in for PocketSphinx (not served; no native library): the folder the speech models would be
// synced to. The stand-in engine needs no model files, so syncAssets only makes sure it exists.
package edu.cmu.pocketsphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class Assets {
    private final File syncDir;

    public Assets(Context context) {
        syncDir = new File(context.getFilesDir(), "sync");
    }

    public File syncAssets() throws IOException {
        if (!syncDir.isDirectory() && !syncDir.mkdirs()) {
            throw new IOException("Cannot create " + syncDir);
        }
        return syncDir;
    }
}
