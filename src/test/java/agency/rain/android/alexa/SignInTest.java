package agency.rain.android.alexa;

import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.activity.SplashActivity;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.Host;
import standin.StandIns;
import standin.TokenServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: sign in through the login screen, token refresh, a refused token, sign out from settings.
 */
public class SignInTest extends JobTest {

    /**
     * With no stored token the splash screen opens login, and its button signs in and opens home.
     */
    @Test
    public void loginButtonSignsInAndOpensHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = open(LoginActivity.class, nextStartedActivity());

        login.findViewById(R.id.btnLogin).performClick();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(TokenServer.isValid(app.prefs.getAccessToken()));
    }

    @Test
    public void expiredTokenIsRefreshedWithTheRefreshToken() throws Exception {
        signIn();
        String expired = app.prefs.getAccessToken();
        // Both sides must see the token as stale: the server stops accepting it and the stored
        // expiry lies in the past, so the splash screen takes the refresh path.
        TokenServer.expireAccessTokens();
        app.prefs.saveTokenExpiration(System.currentTimeMillis() - 1);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // A new token that the server accepts shows the refresh really happened rather than the
        // old token being reused.
        assertNotEquals(expired, app.prefs.getAccessToken());
        assertTrue(TokenServer.isValid(app.prefs.getAccessToken()));
    }

    @Test
    public void refusedRefreshTokenGoesBackToLogin() throws Exception {
        signIn();
        app.prefs.saveRefreshToken("refresh-never-issued");
        app.prefs.saveTokenExpiration(System.currentTimeMillis() - 1);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(StandIns.requests().stream().anyMatch(r -> r.endsWith("unknown refresh_token")));
    }

    @Test
    public void signOutFromSettingsClearsTokensCommandsAndAlarms() throws Exception {
        signIn();
        // A saved command and a future alarm set by a SetAlert directive give sign-out something
        // to wipe; the await confirms the alarm reached AlarmManager first.
        saveCommand("what time is it", 1000);
        directive("Alerts", "SetAlert", "{\"token\":\"alarm-1\",\"type\":\"ALARM\",\"scheduledTime\":\"2040-01-01T07:00:00+0000\"}");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertNotNull(Host.await(alarms::peekNextScheduledAlarm, 100));

        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class).setAction(app.getString(R.string.settings_launcher_id)));
        Screens.tap(Screens.section(main, SettingsFragment.class), R.string.key_log_out);
        Screens.press(DialogInterface.BUTTON_POSITIVE);

        Intent next = nextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK drops the signed-in screens from the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app.prefs.containsAccessToken());
        assertTrue(get("commandManagerProvider", CommandManager.class).findAll().isEmpty());
        assertTrue(get("alertManagerProvider", AlertManager.class).findAll().isEmpty());
        assertNull(alarms.peekNextScheduledAlarm());
        // Starting the splash screen with that same intent must now route to login, since no token
        // is left.
        Robolectric.buildActivity(SplashActivity.class, next).setup();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
