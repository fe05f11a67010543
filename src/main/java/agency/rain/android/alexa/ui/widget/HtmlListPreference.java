/*
 * A ListPreference that returns its summary as styled text parsed from HTML, so markup in the
 * summary string is rendered instead of shown literally.
 */
package agency.rain.android.alexa.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.preference.ListPreference;
import android.text.Html;
import android.util.AttributeSet;

/**
 * A ListPreference whose summary is parsed as HTML.
 */
public class HtmlListPreference extends ListPreference {

    public HtmlListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HtmlListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HtmlListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlListPreference(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("deprecation")
    public CharSequence getSummary() {
        final CharSequence summary = super.getSummary();
        // A missing summary stays null rather than becoming empty styled text.
        if (summary == null) {
            return null;
        }

        // API 24 added the flags overload; FROM_HTML_MODE_LEGACY matches what the older
        // one-argument method does on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(summary.toString(), Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(summary.toString());
    }
}
