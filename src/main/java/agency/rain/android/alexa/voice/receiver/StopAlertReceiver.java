/*
 * Handles a stop-alert broadcast: binds the alert token, injects the alert controller, and stops
 * the alert with that token.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class StopAlertReceiver extends TimerBaseReceiver {

  @Inject AlertController alertController;

  @Inject
  public StopAlertReceiver() {}

  @Override public void onReceive(Context context, Intent intent) {
    // Binding first ensures token is set before stopAlert runs.
    super.onReceive(context, intent);
    LibraryInjector.get().inject(this);
    alertController.stopAlert(token);
  }
}
