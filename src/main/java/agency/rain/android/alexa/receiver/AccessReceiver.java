/*
 * Turns each broadcast from the access notification into one action. It injects its fields, reads
 * the AccessAction extra and runs the matching branch. Next, previous, play and pause become
 * command events sent through the service controller. Stop halts audio on the device and clears
 * the current item, the microphone runs a fresh AccessTask, and close stops the access service.
 */
package agency.rain.android.alexa.receiver;

import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.enums.AccessAction;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.task.AccessTask;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Receives the actions of the access service notification. The playback actions do what the media
 * bar of the main screen does.
 */
public class AccessReceiver extends BroadcastReceiver {

    @Inject
    AccessController accessController;
    @Inject
    PlaybackController playbackController;
    @Inject
    Provider<AccessTask> accessTaskProvider;
    @Inject
    ServiceController serviceController;
    @Inject
    EventUtil eventUtil;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    AlertController alertController;
    @Inject
    AudioManager audioManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every field is null until this call, so it must stay ahead of the switch.
        Injector.get().inject(this);
        // Switching on an enum throws a NullPointerException when the extra is missing. A value
        // without a case here does nothing.
        switch ((AccessAction) intent.getSerializableExtra("EXTRA_ACCESS_ACTION")) {
            case NEXT:
                serviceController.sendEvent(eventUtil.getNextCommandEvent());
                break;
            case PREVIOUS:
                serviceController.sendEvent(eventUtil.getPreviousCommandEvent());
                break;
            case PLAY:
                serviceController.sendEvent(eventUtil.getPlayCommandEvent());
                break;
            case PAUSE:
                serviceController.sendEvent(eventUtil.getPauseCommandEvent());
                break;
            case STOP:
                // Stop is handled on the device, not as a command event. Clearing the current item
                // matters because AccessService keeps showing the player actions while an item is
                // held.
                playbackController.stopOnlyAudio(true);
                audioPlayer.clearCurrentAudioItem();
                break;
            case MICROPHONE:
                // Each tap asks the provider for a task, because an AsyncTask instance can be
                // executed only once.
                accessTaskProvider.get().execute();
                break;
            case CLOSE:
                // AccessService.stopAccessService treats true as a complete stop that also closes
                // the down channel.
                accessController.stopAccessService(true);
                break;
        }
    }
}
