/*
 * Binds CommandListFragment's list, empty-text and new-command button views, and routes button
 * clicks to onNewCommand. unbind clears the fields and detaches the listener.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommandListFragment_ViewBinding implements Unbinder {

  private CommandListFragment target;

  private View btnNewCommandView;

  @UiThread
  public CommandListFragment_ViewBinding(CommandListFragment target, View source) {
    this.target = target;

    target.listCommands = Utils.findRequiredViewAsType(source, R.id.listCommands, "field 'listCommands'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
    // Looked up once and then cast; a view with this id but a different type fails in castView.
    View view = Utils.findRequiredView(source, R.id.btnNewCommand, "field 'btnNewCommand' and method 'onNewCommand'");
    target.btnNewCommand = Utils.castView(view, R.id.btnNewCommand, "field 'btnNewCommand'", FloatingActionButton.class);
    // Kept so unbind can still detach the listener after the fragment's field is nulled.
    btnNewCommandView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
    // onNewCommand twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewCommand();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, a second unbind throws IllegalStateException.
    this.target = null;

    target.listCommands = null;
    target.txtEmpty = null;
    target.btnNewCommand = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnNewCommandView.setOnClickListener(null);
    btnNewCommandView = null;
  }
}
