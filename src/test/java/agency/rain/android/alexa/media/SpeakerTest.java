/*
 * Checks that the Speaker directives set the music stream and that each change is reported back as
 * an event. Volumes from 0 to 100 map onto the stream's 15 steps: 40 gives 6, 60 gives 9 and 100
 * gives 15. AdjustVolume adds to the current level and reports the level the stream actually
 * reached once clamped. The shows helper searches the whole view tree for a text.
 */
package agency.rain.android.alexa.media;

import agency.rain.android.alexa.ui.activity.MainActivity;

import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: the speaker directives set the music stream (15 steps on this device) and the service
 * hears the new state.
 */
public class SpeakerTest extends MediaTest {

    @Test
    public void setVolumeChangesTheStreamAndIsReported() throws Exception {
        MainActivity main = home();
        directive("Speaker", "SetVolume", "{\"volume\":40}");
        JsonNode changed = awaitEvent("Speaker.VolumeChanged", null).path("event").path("payload");
        // 40 percent of 15 steps gives 6.
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(40, changed.path("volume").asInt());
        assertFalse(changed.path("muted").asBoolean());
        // The text may appear anywhere on the screen, so the whole decor view is searched.
        await(() -> shows(main.getWindow().getDecorView(), "Volume 4"));
    }

    @Test
    public void adjustVolumeReportsTheLevelReached() throws Exception {
        connect();
        directive("Speaker", "SetVolume", "{\"volume\":40}");
        awaitEvent("Speaker.VolumeChanged", null);
        // Clearing the events makes awaitEvent, which returns the first match, find the new
        // VolumeChanged rather than the earlier one.
        VoiceServer.clearEvents();
        directive("Speaker", "AdjustVolume", "{\"volume\":20}");
        // 40 plus 20 gives 60, which is step 9 of 15.
        assertEquals(60, awaitEvent("Speaker.VolumeChanged", null).path("event").path("payload").path("volume").asInt());
        assertEquals(9, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

        // past the top and the bottom, the level the stream took is reported
        VoiceServer.clearEvents();
        directive("Speaker", "AdjustVolume", "{\"volume\":50}");
        // 60 plus 50 would be 110, so the level is clamped to 100, which is step 15.
        assertEquals(100, awaitEvent("Speaker.VolumeChanged", null).path("event").path("payload").path("volume").asInt());
        assertEquals(15, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        VoiceServer.clearEvents();
        // 100 minus 150 would be -50, so the level stops at 0, and the event reports the stream as
        // muted.
        directive("Speaker", "AdjustVolume", "{\"volume\":-150}");
        JsonNode bottom = awaitEvent("Speaker.VolumeChanged", null).path("event").path("payload");
        assertEquals(0, bottom.path("volume").asInt());
        assertTrue(bottom.path("muted").asBoolean());
    }

    @Test
    public void setMuteMutesAndUnmutesTheStream() throws Exception {
        connect();
        directive("Speaker", "SetMute", "{\"mute\":true}");
        assertTrue(awaitEvent("Speaker.MuteChanged", null).path("event").path("payload").path("muted").asBoolean());
        assertTrue(audio().isStreamMute(AudioManager.STREAM_MUSIC));
        VoiceServer.clearEvents();
        directive("Speaker", "SetMute", "{\"mute\":false}");
        assertFalse(awaitEvent("Speaker.MuteChanged", null).path("event").path("payload").path("muted").asBoolean());
        assertFalse(audio().isStreamMute(AudioManager.STREAM_MUSIC));
    }

    private AudioManager audio() {
        return app.getSystemService(AudioManager.class);
    }

    /**
     * A depth-first search for a TextView whose text equals the given text exactly. Only
     * ViewGroups are descended into, so any other view that does not match yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
