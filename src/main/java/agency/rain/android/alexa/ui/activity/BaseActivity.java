/*
 * Abstract activity base that injects its dependencies in onCreate and flushes Mixpanel analytics
 * in onDestroy. It answers authorization callbacks by starting widget-callback listening on login
 * and stopping it on logout. Login cancellation and the three failure callbacks are left empty, so
 * they do nothing here.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.AuthorizationController;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements AuthorizationController.OnAuthListener {

    @Inject
    WidgetController widgetController;
    @Inject
    MixpanelAPI mixpanelAPI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.get().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Flushing happens before super.onDestroy, so queued Mixpanel events are sent while the
        // activity is still alive.
        mixpanelAPI.flush();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onUserLoggedIn() {
        widgetController.startListeningForCallbacks();
    }

    @Override
    public void onUserLogInCancel(String url) {

    }

    @Override
    public void onLoginFailure(String failureMessage) {

    }

    @Override
    public void onLogoutFailure(String failureMessage) {

    }

    @Override
    public void onRefreshTokenFailure(String failureMessage) {

    }

    /**
     * Overriders must call super, or logout would leave widget listening running.
     */
    @CallSuper
    @Override
    public void onUserLoggedOut() {
        widgetController.stopListeningForCallbacks();
    }
}
