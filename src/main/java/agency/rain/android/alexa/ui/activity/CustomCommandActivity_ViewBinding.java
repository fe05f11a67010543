/*
 * Finds the container and the command text field in a CustomCommandActivity's view tree, stores
 * them on the activity, and nulls them again on unbind.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomCommandActivity_ViewBinding implements Unbinder {
  private CustomCommandActivity target;

  @UiThread
  public CustomCommandActivity_ViewBinding(CustomCommandActivity target, View source) {
    this.target = target;

    // container only has to exist, so it is looked up as a plain View. txtCommand must also be an
    // EditText, or the lookup throws.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.txtCommand = Utils.findRequiredViewAsType(source, R.id.txtCommand, "field 'txtCommand'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCommandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.txtCommand = null;
  }
}
