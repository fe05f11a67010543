// Stand-in for DBTools Android (not served): where the database managers log.
package org.dbtools.android.domain.log;

public interface DBToolsLogger {
    void i(String tag, String message);
}
