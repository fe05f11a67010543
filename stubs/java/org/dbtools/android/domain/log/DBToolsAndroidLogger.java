// Stand-in for DBTools Android (not served): DBToolsLogger on android.util.Log.
package org.dbtools.android.domain.log;

import android.util.Log;

public class DBToolsAndroidLogger implements DBToolsLogger {
    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }
}
