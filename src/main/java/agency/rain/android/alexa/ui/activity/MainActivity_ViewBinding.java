/*
 * Wires MainActivity's views and media-bar click handlers from a source view, then undoes that
 * wiring on unbind. The constructor finds each required view by id and stores it on the activity's
 * fields. For the next, play, previous and close buttons it also keeps a private reference, so
 * unbind can detach their listeners after the activity's fields are cleared. Unbind may run only
 * once; a second call throws.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the drawer, toolbar and media bar of MainActivity. The media buttons are both fields and
 * click targets.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.btnNext because unbind nulls that field before it detaches the
   * listener.
   */
  private View btnNextView;

  private View btnPlayView;

  private View btnPreviousView;

  /**
   * The close button has no field on the activity, so this reference is the only handle unbind has
   * to remove its listener.
   */
  private View btnCloseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is not found under source, naming the field in the
    // message, so a layout without any of these ids stops binding here.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.btnContainer = Utils.findRequiredView(source, R.id.btnContainer, "field 'btnContainer'");
    // One lookup serves both the typed field and the click listener; the description names both
    // uses so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onAudioNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not call onAudioNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onAudioPlay'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'onAudioPrevious'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageView.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPrevious();
      }
    });
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // Only a click target: the view is found and given a listener, but nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onAudioClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target and nulling it first makes a second unbind fail with an exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.navigationView = null;
    target.btnContainer = null;
    target.btnNext = null;
    target.btnPlay = null;
    target.btnPrevious = null;
    target.progress = null;

    // Listeners are removed through the kept view references, since the activity fields were just
    // nulled and btnClose never had one.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
