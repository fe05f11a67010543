package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.AuthorizationController;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Launcher screen. Opens the home screen when a user is signed in, otherwise the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Inject
    AuthorizationController authorizationController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Injector.get().inject(this);

        // MainActivity is opened without an action, so it shows the control screen.
        authorizationController.checkIfUserLoggedIn(loggedIn -> {
            startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
            finish();
        });
    }
}
