/*
 * Places the control widgets and the command widget through Launcher, then checks what they show
 * and what a tap sends. The state is read from the drawable resource of each ring and from the
 * visibility and text of the title views. The control test taps once while signed out and once
 * after sign-in. The command test saves two commands, fills the widget's list from its
 * RemoteViewsService, taps a row, and checks the size of the audio VoiceServer received.
 */
package agency.rain.android.alexa.widget;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.ui.widget.SmallWidgetProvider;
import agency.rain.android.alexa.ui.widget.WidgetProvider;

import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

import standin.Host;
import standin.StandIns;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job 14: the control widgets show the state and a tap talks; the command widget lists the custom
 * commands and a tap sends one.
 */
public class WidgetTest extends JobTest {

    @Test
    public void controlWidgetTapTalksAndShowsTheState() throws Exception {
        Launcher launcher = new Launcher(app);
        int large = launcher.place(WidgetProvider.class);
        int small = launcher.place(SmallWidgetProvider.class);
        // Before sign-in both widgets show idle.
        assertEquals(R.drawable.circular_idle, launcher.ring(large));
        assertEquals(R.drawable.circular_idle_small, launcher.ring(small));

        // A tap while signed out opens LoginActivity and starts no voice turn.
        launcher.view(small).findViewById(R.id.container).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        signIn();
        launcher.view(large).findViewById(R.id.container).performClick();
        assertNotNull(Host.await(() -> launcher.ring(large) == R.drawable.circular_listening, 100));
        // The small widget shows the same state as the large one that was tapped.
        assertEquals(R.drawable.circular_listening_small, launcher.ring(small));
        assertEquals(app.getString(R.string.listening), launcher.title(large, R.id.state));
        assertNotNull(Host.await(() -> launcher.ring(large) == R.drawable.circular_speaking, 200));
        assertEquals(R.drawable.circular_speaking_small, launcher.ring(small));
        assertNotNull(Host.await(() -> launcher.ring(large) == R.drawable.circular_idle, 200));
        // Null means the state title is hidden once the ring is idle again.
        assertNull(launcher.title(large, R.id.state));
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 40));
        assertEquals(Arrays.asList("SpeechRecognizer.Recognize", "SpeechSynthesizer.SpeechStarted", "SpeechSynthesizer.SpeechFinished"),
                VoiceServer.eventNames().subList(VoiceServer.eventNames().indexOf("SpeechRecognizer.Recognize"), VoiceServer.eventNames().size()));
    }

    @Test
    public void commandWidgetListsCommandsAndATapSendsOne() throws Exception {
        signIn();
        saveCommand("Tell me a joke", 1000);
        saveCommand("What time is it", 2000);
        Launcher launcher = new Launcher(app);
        int widget = launcher.place(CommandWidgetProvider.class);
        ListView list = launcher.list(widget);
        // The command saved with 2000 is listed above the one saved with 1000.
        assertEquals(Arrays.asList("What time is it", "Tell me a joke"), texts(list, R.id.text));

        // Row 1 is "Tell me a joke".
        Launcher.tap(list, 1);
        // The subtitle shows thinking while the command is being sent.
        assertEquals(app.getString(R.string.thinking), Host.await(() -> launcher.title(widget, R.id.subTitle), 40));
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
        // the host engine speaks 60 ms a letter: the 14 letters of the tapped row, sent at 16 kHz, 16 bits
        assertNotNull(Host.await(() -> StandIns.requests().stream().anyMatch(r -> r.contains("Recognize (26880 bytes")), 1));
    }
}
