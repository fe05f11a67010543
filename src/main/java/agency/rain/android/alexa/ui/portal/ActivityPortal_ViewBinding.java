/*
 * Looks up the three toolbar views of an ActivityPortal inside a source view, writes them into its
 * fields, and sets them back to null on unbind. The findRequired lookups throw when an id is
 * absent or of the wrong type, so a layout without these ids fails at bind time rather than at
 * first use.
 */
package agency.rain.android.alexa.ui.portal;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityPortal_ViewBinding implements Unbinder {
    private ActivityPortal target;

    @UiThread
    public ActivityPortal_ViewBinding(ActivityPortal target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbarContainer, "field 'toolbarContainer'");
        target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.toolbarProgress, "field 'toolbarProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPortal target = this.target;
        // A second unbind on the same binding throws, because the first one set target to null, so
        // each bind must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding counts as released even though the
        // fields are cleared afterwards.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarContainer = null;
        target.toolbarProgress = null;
    }
}
