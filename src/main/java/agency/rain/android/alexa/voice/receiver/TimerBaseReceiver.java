/*
 * Base class for the alert receivers: onReceive binds the token extra into token, so subclasses
 * call super.onReceive before reading it.
 */
package agency.rain.android.alexa.voice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public abstract class TimerBaseReceiver extends BroadcastReceiver {

  public static final String EXTRA_ALERT_TOKEN = "EXTRA_ALERT_TOKEN";

  /**
   * This field is package-private so the intent adapter in the same package can write it.
   */
  @BindExtra(EXTRA_ALERT_TOKEN) String token;

  @Override public void onReceive(Context context, Intent intent) {
    PocketKnife.bindExtras(this, intent);
  }
}
