/*
 * Binds an alert row's icon, text, stop button and pulsing layout onto an AlertsViewHolder from
 * the row view, and routes stop-button taps to onStopClick. Unbind clears those fields and
 * detaches the listener, and may run only once.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class AlertsViewHolder_ViewBinding implements Unbinder {
  private AlertsViewHolder target;

  /**
   * Held separately because unbind nulls target.btnStop before it removes the listener.
   */
  private View btnStopView;

  @UiThread
  public AlertsViewHolder_ViewBinding(AlertsViewHolder target, View source) {
    this.target = target;

    View view;
    target.iconType = Utils.findRequiredViewAsType(source, R.id.iconType, "field 'iconType'", ImageView.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txtAlert, "field 'txtAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onStopClick'");
    // btnStop is stored as a plain View, so no cast check is made here, unlike the typed lookups
    // for the icon, text and pulsator.
    target.btnStop = view;
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClick();
      }
    });
    target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind throw rather than null the holder's
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconType = null;
    target.txtAlert = null;
    target.btnStop = null;
    target.pulsator = null;

    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
