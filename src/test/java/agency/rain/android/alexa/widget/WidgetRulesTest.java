/*
 * Checks two rules the widgets depend on. First, a widget placed while signed out follows the
 * playback state once sign-in has happened on the login screen. Second, with no active network,
 * tapping the small widget or a command row shows the network-error toast and starts nothing.
 * Launcher places the widgets and reads their views. signInOnLoginScreen then closes the login
 * screen and clears the activity starts queued so far, so the later checks see only what the taps
 * cause.
 */
package agency.rain.android.alexa.widget;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.AccessAction;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.ui.widget.SmallWidgetProvider;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the widgets rest on: following the state when only a small or command widget is placed,
 * and the network check of both kinds of tap.
 */
public class WidgetRulesTest extends JobTest {

    @Test
    public void smallWidgetAloneFollowsTheStateOnceSignedIn() throws Exception {
        // The widget is placed before signing in, so it has to pick up the signed-in state later.
        Launcher launcher = new Launcher(app);
        int small = launcher.place(SmallWidgetProvider.class);
        signInOnLoginScreen();

        get("internalIntentsProvider", InternalIntents.class).getAccessPendingIntent(app, AccessAction.MICROPHONE).send();
        assertNotNull(Host.await(() -> launcher.ring(small) == R.drawable.circular_listening_small, 100));
        assertNotNull(Host.await(() -> launcher.ring(small) == R.drawable.circular_idle_small, 400));
    }

    @Test
    public void tapsWithoutNetworkShowTheNetworkError() throws Exception {
        // Saved before placing, so the command widget has one row, at position 0, to tap.
        saveCommand("Tell me a joke", 1000);
        Launcher launcher = new Launcher(app);
        int small = launcher.place(SmallWidgetProvider.class);
        int commands = launcher.place(CommandWidgetProvider.class);
        signInOnLoginScreen();
        // Removing the active network after sign-in lets the sign-in itself succeed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        launcher.view(small).findViewById(R.id.container).performClick();
        assertEquals(app.getString(R.string.network_error), Host.await(ShadowToast::getTextOfLatestToast, 40));
        // Resetting the toast means the second check cannot pass on the toast left by the first
        // tap.
        ShadowToast.reset();
        Launcher.tap(launcher.list(commands), 0);
        assertEquals(app.getString(R.string.network_error), Host.await(ShadowToast::getTextOfLatestToast, 40));
        // Null because sign-in's queued activity starts were cleared, so any activity started by
        // either tap would show here.
        assertNull(shadowOf(app).getNextStartedActivity());
        // -1 means no Recognize event reached VoiceServer at all.
        assertEquals(-1, VoiceServer.eventNames().indexOf("SpeechRecognizer.Recognize"));
    }

    /**
     * Signs in with the login screen open, then leaves it as it does (the app is then in the
     * background).
     */
    private void signInOnLoginScreen() throws Exception {
        // setup() takes the login activity through create, start and resume, so it is the
        // foreground screen while signIn runs.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        signIn();
        // The login screen finishes itself after sign-in; this waits for that, then the lifecycle
        // is run down to destroy.
        Host.await(() -> login.get().isFinishing(), 40);
        login.pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
    }
}
