/*
 * Binds the suggestion text view onto a SuggestionFragment and routes taps on it to
 * onSuggestionClick. Unbind clears the field and the listener and may run only once.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuggestionFragment_ViewBinding implements Unbinder {
  private SuggestionFragment target;

  /**
   * Kept apart from target.txtSuggestion because unbind nulls that field before it removes the
   * listener.
   */
  private View txtSuggestionView;

  @UiThread
  public SuggestionFragment_ViewBinding(SuggestionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtSuggestion, "field 'txtSuggestion' and method 'onSuggestionClick'");
    target.txtSuggestion = Utils.castView(view, R.id.txtSuggestion, "field 'txtSuggestion'", TextView.class);
    txtSuggestionView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not send the suggestion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSuggestion = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    txtSuggestionView.setOnClickListener(null);
    txtSuggestionView = null;
  }
}
