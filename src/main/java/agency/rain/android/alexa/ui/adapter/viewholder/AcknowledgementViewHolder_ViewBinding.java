/*
 * Connects AcknowledgementViewHolder's fields to the views in a row. The constructor looks up each
 * id in the source view and casts it to TextView. unbind clears the fields again.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcknowledgementViewHolder_ViewBinding implements Unbinder {
  private AcknowledgementViewHolder target;

  @UiThread
  public AcknowledgementViewHolder_ViewBinding(AcknowledgementViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id, and the field name appears in the
    // message.
    target.libraryName = Utils.findRequiredViewAsType(source, R.id.library_name, "field 'libraryName'", TextView.class);
    target.copyrightInfo = Utils.findRequiredViewAsType(source, R.id.copyright_info, "field 'copyrightInfo'", TextView.class);
    target.licenseInfo = Utils.findRequiredViewAsType(source, R.id.licenseInfo, "field 'licenseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcknowledgementViewHolder target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libraryName = null;
    target.copyrightInfo = null;
    target.licenseInfo = null;
  }
}
