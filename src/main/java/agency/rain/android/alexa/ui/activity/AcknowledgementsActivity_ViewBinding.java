/*
 * Binds the toolbar and the acknowledgements list of an AcknowledgementsActivity from its view
 * tree, and sets both fields back to null on unbind.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcknowledgementsActivity_ViewBinding implements Unbinder {
  private AcknowledgementsActivity target;

  @UiThread
  public AcknowledgementsActivity_ViewBinding(AcknowledgementsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listAcknowledgements, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcknowledgementsActivity target = this.target;
    // unbind works once: a second call throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
