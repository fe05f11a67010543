/*
 * Sets a LicenseActivity's txtLicense to the TextView with that id, throwing if it is absent or
 * has another type, and clears the field on unbind.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
    this.target = target;

    target.txtLicense = Utils.findRequiredViewAsType(source, R.id.txtLicense, "field 'txtLicense'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLicense = null;
  }
}
