/*
 * Checks the three dynamic shortcuts MainActivity publishes after sign-in, both as fresh launches
 * and as new intents for a home screen that is already open. publish collects the shortcut intents
 * in a fixed order, the tests hand them to activities, and assertListening confirms the speak
 * shortcut starts recording. The After hook cancels that recording between tests.
 */
package agency.rain.android.alexa;

import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.AlertsFragment;
import agency.rain.android.alexa.ui.fragment.ControlFragment;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the app shortcuts the home screen publishes, started as the launcher starts them.
 */
public class ShortcutTest extends JobTest {

    /**
     * Kept so the second test can send new intents to the same running activity.
     */
    private ActivityController<MainActivity> home;

    /**
     * Signs in and opens the home screen, which publishes the shortcuts; returns their intents.
     */
    private Intent[] publish() throws Exception {
        signIn();
        home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        // Waits up to 100 steps for exactly three dynamic shortcuts; with any other count the
        // await gives null and the next assert fails.
        List<ShortcutInfo> shortcuts = Host.await(() -> manager.getDynamicShortcuts().size() == 3 ? manager.getDynamicShortcuts() : null, 100);
        assertNotNull(shortcuts);
        Intent[] intents = new Intent[3];
        for (ShortcutInfo shortcut : shortcuts) {
            // Slot 0 is speak and slot 1 timers and alarms; every other id falls into slot 2,
            // which the tests treat as settings.
            intents[shortcut.getId().equals("SPEAK_TO_ALEXA_ID") ? 0 : shortcut.getId().equals("VIEW_TIMERS_AND_ALARMS_ID") ? 1 : 2] = shortcut.getIntent();
        }
        return intents;
    }

    private void assertListening(MainActivity main) {
        // Recording must have started and the toolbar must read the listening text.
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        assertTrue(Host.await(playback::isAudioRecording, 40));
        assertEquals(app.getString(R.string.listening), ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    /**
     * Cancels any request still recording so it does not carry over into the next test.
     */
    @After
    public void stopRecording() {
        get("providesPlaybackControllerProvider", PlaybackController.class).cancelRequest();
    }

    @Test
    public void eachShortcutOpensItsSection() throws Exception {
        Intent[] shortcuts = publish();

        assertNotNull(Screens.section(open(MainActivity.class, shortcuts[1]), AlertsFragment.class));
        assertNotNull(Screens.section(open(MainActivity.class, shortcuts[2]), SettingsFragment.class));
        MainActivity speak = open(MainActivity.class, shortcuts[0]);
        assertNotNull(Screens.section(speak, ControlFragment.class));
        assertListening(speak);
    }

    @Test
    public void shortcutReachesTheOpenHomeScreen() throws Exception {
        Intent[] shortcuts = publish();

        // newIntent delivers the shortcut to the existing activity, so this checks the running
        // screen switches sections rather than a new one opening.
        home.newIntent(shortcuts[2]);
        assertNotNull(Screens.section(home.get(), SettingsFragment.class));
        home.newIntent(shortcuts[0]);
        assertNotNull(Screens.section(home.get(), ControlFragment.class));
        assertListening(home.get());
    }
}
