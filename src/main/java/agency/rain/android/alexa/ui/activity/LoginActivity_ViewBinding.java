/*
 * Binds a LoginActivity's container view and routes clicks on the btnLogin view to onLoginClick,
 * then undoes both on unbind.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onLoginClick'");
    btnLoginView = view;
    // DebouncingOnClickListener ignores a tap that follows too closely on another, so a quick
    // double tap starts one login attempt, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    // Clearing the listener lets go of the anonymous class that holds the activity as target.
    // btnLoginView is kept only for this step.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
