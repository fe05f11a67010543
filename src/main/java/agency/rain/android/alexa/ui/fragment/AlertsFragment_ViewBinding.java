/*
 * Looks up AlertsFragment's list and empty-text views in the inflated root, and clears them again
 * on unbind.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertsFragment_ViewBinding implements Unbinder {

  private AlertsFragment target;

  @UiThread
  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in source, so the layout must contain both views.
    target.listAlerts =
        Utils.findRequiredViewAsType(source, R.id.listAlerts, "field 'listAlerts'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // twice.
    this.target = null;

    target.listAlerts = null;
    target.txtEmpty = null;
  }
}
