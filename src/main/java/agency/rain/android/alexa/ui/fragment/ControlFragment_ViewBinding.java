/*
 * Connects a ControlFragment to the views under a source view and later undoes that link. The
 * constructor looks up eight required views into the fragment's fields. It also hooks two
 * listeners: a click on the microphone permission button and a touch on the LED ring. The two
 * views with listeners are kept in this object so unbind can detach them. unbind clears every
 * field and listener and can succeed once per binding.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.widget.LedRing;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view2131296299;

  /**
   * Same view as target.ledRing, kept so unbind can remove its touch listener.
   */
  private View view2131296429;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an id missing from source makes construction fail instead of
    // leaving a null field.
    target.ledRing = Utils.findRequiredViewAsType(source, R.id.ledRing, "field 'ledRing'", LedRing.class);
    target.ledGlow = Utils.findRequiredView(source, R.id.ledGlow, "field 'ledGlow'");
    target.recordFrame = Utils.findRequiredView(source, R.id.recordFrame, "field 'recordFrame'");
    target.containerPermission = Utils.findRequiredView(source, R.id.containerPermission, "field 'containerPermission'");
    target.pagerSuggestions = Utils.findRequiredViewAsType(source, R.id.pagerSuggestions, "field 'pagerSuggestions'", ViewPager.class);
    target.txtTry = Utils.findRequiredViewAsType(source, R.id.txtTry, "field 'txtTry'", TextView.class);
    target.suggestion = Utils.findRequiredView(source, R.id.suggestion, "field 'suggestion'");
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btnAllowMic, "method 'onMicrophonePermissionClick'");
    view2131296299 = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // quick double tap calls onMicrophonePermissionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicrophonePermissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ledRing, "method 'onRecordClick'");
    view2131296429 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value becomes the touch result: true consumes the event, false
        // lets it pass on to other handlers.
        return target.onRecordClick(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above instead of touching the fragment
    // again.
    this.target = null;

    target.ledRing = null;
    target.ledGlow = null;
    target.recordFrame = null;
    target.containerPermission = null;
    target.pagerSuggestions = null;
    target.txtTry = null;
    target.suggestion = null;
    target.pagerIndicator = null;

    // Both listeners capture target, so removing them drops the views' references to the fragment.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296429.setOnTouchListener(null);
    view2131296429 = null;
  }
}
