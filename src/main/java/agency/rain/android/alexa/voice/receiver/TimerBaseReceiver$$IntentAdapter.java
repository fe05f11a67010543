/*
 * Copies the EXTRA_ALERT_TOKEN string extra into a receiver's token field, throwing
 * IllegalStateException if the intent is null or lacks that key.
 */
package agency.rain.android.alexa.voice.receiver;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class TimerBaseReceiver$$IntentAdapter<T extends TimerBaseReceiver> implements IntentBinding<T> {
  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }

    // This checks only that the key is present, so a present extra whose string value is null
    // still leaves token null.
    if (!intent.hasExtra("EXTRA_ALERT_TOKEN")) {
      throw new IllegalStateException("Required Extra with key 'EXTRA_ALERT_TOKEN' was not found for 'token'.If this is not required add '@NotRequired' annotation.");
    }
    target.token = intent.getStringExtra("EXTRA_ALERT_TOKEN");
  }
}
