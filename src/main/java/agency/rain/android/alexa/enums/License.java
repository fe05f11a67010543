/*
 * Names the licenses that acknowledgements refer to, each holding two string resource ids: one for
 * the title and one for the full text.
 */
package agency.rain.android.alexa.enums;

import agency.rain.android.alexa.R;

import android.support.annotation.StringRes;

public enum License {

    APACHE_2(R.string.apache_2_0_title, R.string.apache_2_0),
    MIT(R.string.mit_title, R.string.mit),
    BSD_GOOGLE(R.string.bsd_title, R.string.bsd_google);

    // PROPERTIES
    @StringRes
    private final int licenseTitle;
    /**
     * Getters return resource ids, not text, so callers must resolve them through Android
     * resources.
     */
    @StringRes
    private final int licenseText;

    // CONSTRUCTOR
    License(int licenseTitle, int licenseText) {
        this.licenseTitle = licenseTitle;
        this.licenseText = licenseText;
    }

    // GETTERS/SETTERS
    public int getLicenseTitle() {
        return licenseTitle;
    }

    public int getLicenseText() {
        return licenseText;
    }
}
