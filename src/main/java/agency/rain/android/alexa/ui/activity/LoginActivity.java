/*
 * Drives sign-in from one button. onLoginClick checks the network and starts
 * authorizationController's login with the RequestContext made in onCreate. The controller later
 * reports through onUserLoggedIn, onLoginFailure or onUserLogInCancel, since the activity
 * registers itself with it from onCreate to onDestroy. Success replaces the whole task with
 * MainActivity. A failure or a cancel only shows a Snackbar on container.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Signs the user in. Auth callbacks may arrive off the main thread, so their UI work is posted to
 * it.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    @Inject
    NetworkUtil networkUtil;
    @Inject
    AuthorizationController authorizationController;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    AppPrefs appPrefs;

    @BindView(R.id.container)
    View container;

    private RequestContext requestContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before anything touches the controllers, and ButterKnife.bind must
        // follow setContentView because it looks up container in the layout just set.
        Injector.get().inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        requestContext = RequestContext.create(this);
        // Paired with removeAuthListener in onDestroy, so the controller stops calling back into a
        // destroyed activity.
        authorizationController.addAuthListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The RequestContext is told the activity has resumed, so it can deliver an authorization
        // result that arrived while the activity was in the background.
        requestContext.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        authorizationController.removeAuthListener(this);
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        // Without a network the login is not attempted and no tap event is logged; only the
        // network error is shown.
        if (networkUtil.isNetworkAvailable()) {
            analyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_LOG_IN_BUTTON);
            try {
                authorizationController.login(requestContext);
            } catch (JSONException | NoSuchAlgorithmException exp) {
                Log.d(TAG, exp.getMessage(), exp);
                showMessage(R.string.login_failed);
            }
        } else {
            showMessage(R.string.network_error);
        }
    }

    @Override
    public void onUserLoggedIn() {
        super.onUserLoggedIn();
        analyticsController.logEvent(AppAnalyticsController.EVENT_LOGGED_IN);
        runOnUiThread(() -> {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so Back from
            // MainActivity does not return to sign-in. finish() ends this activity in any case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onLoginFailure(String failureMessage) {
        runOnUiThread(() -> showMessage(R.string.login_failed));
    }

    @Override
    public void onUserLogInCancel(String url) {
        analyticsController.logEvent(AppAnalyticsController.EVENT_CANCELED_LOG_IN);
        runOnUiThread(() -> showMessage(R.string.login_canceled));
    }

    /**
     * The Snackbar is anchored on container, so this works only after ButterKnife.bind has run in
     * onCreate.
     */
    private void showMessage(int stringResourceId) {
        Snackbar.make(container, stringResourceId, Snackbar.LENGTH_LONG).show();
    }
}
