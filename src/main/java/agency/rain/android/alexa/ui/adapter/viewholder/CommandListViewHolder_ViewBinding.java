/*
 * Connects CommandListViewHolder's fields to the views in a row. The constructor finds each id in
 * the source view and casts the text and image views to their types. unbind clears every field.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommandListViewHolder_ViewBinding implements Unbinder {
  private CommandListViewHolder target;

  @UiThread
  public CommandListViewHolder_ViewBinding(CommandListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id, and the field name appears in the
    // message.
    target.txtCommand = Utils.findRequiredViewAsType(source, R.id.txtCommand, "field 'txtCommand'", TextView.class);
    target.iconCommand = Utils.findRequiredViewAsType(source, R.id.iconCommand, "field 'iconCommand'", ImageView.class);
    target.iconEdit = Utils.findRequiredViewAsType(source, R.id.iconEdit, "field 'iconEdit'", ImageView.class);
    // The container is looked up as a plain View, so no cast is applied.
    target.containerCommand = Utils.findRequiredView(source, R.id.containerCommand, "field 'containerCommand'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandListViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCommand = null;
    target.iconCommand = null;
    target.iconEdit = null;
    target.containerCommand = null;
  }
}
