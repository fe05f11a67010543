/*
 * Handles a cancel-timer broadcast: binds the alert token, injects the alert controller, then
 * cancels that token's timer with the flag true.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class CancelTimerReceiver extends TimerBaseReceiver {

  @Inject AlertController alertController;

  @Inject
  public CancelTimerReceiver() {}

  @Override public void onReceive(Context context, Intent intent) {
    // Binding comes first so cancelTimer gets the token from the intent.
    super.onReceive(context, intent);
    LibraryInjector.get().inject(this);
    alertController.cancelTimer(token, true);
  }
}
