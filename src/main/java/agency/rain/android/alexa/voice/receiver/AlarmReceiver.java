/*
 * Handles an alarm broadcast for one alert: binds the alert token from the intent, fills its
 * injected fields, reports the alert as started and as foreground or background, then hands it to
 * the alert controller.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class AlarmReceiver extends TimerBaseReceiver {

  @Inject PlaybackController playbackController;
  @Inject AlertController alertController;
  @Inject ServiceController serviceController;
  @Inject EventUtil eventUtil;

  @Inject
  public AlarmReceiver() {
  }

  @Override public void onReceive(Context context, Intent intent) {
    // Must run first, because the base class sets token from the intent extra and every call below
    // reads it.
    super.onReceive(context, intent);
    LibraryInjector.get().inject(this);
    serviceController.sendEvent(eventUtil.getAlertStartedEvent(token));
    // The foreground event is sent only when playback is IDLE, and any other playback state sends
    // the background event.
    serviceController.sendEvent(playbackController.getCurrentState() == PlaybackState.IDLE ?
        eventUtil.getAlertEnteredForegroundEvent(token) : eventUtil.getAlertEnteredBackgroundEvent(token));
    alertController.startActiveAlert(context, token);
  }
}
