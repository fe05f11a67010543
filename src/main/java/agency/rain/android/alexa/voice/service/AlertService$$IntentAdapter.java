/*
 * Copies the two required extras from a start intent into an AlertService's package-visible
 * fields. It throws IllegalStateException when the intent is null or when either key is absent, so
 * the service never reads unset values.
 */
package agency.rain.android.alexa.voice.service;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class AlertService$$IntentAdapter<T extends AlertService> implements IntentBinding<T> {
  @Override
  public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra("EXTRA_TOKEN")) {
      throw new IllegalStateException("Required Extra with key 'EXTRA_TOKEN' was not found for 'tokenExtra'.If this is not required add '@NotRequired' annotation.");
    }
    target.tokenExtra = intent.getStringExtra("EXTRA_TOKEN");
    if (!intent.hasExtra("EXTRA_SCHEDULE_TIMESTAMP")) {
      throw new IllegalStateException("Required Extra with key 'EXTRA_SCHEDULE_TIMESTAMP' was not found for 'timeStampExtra'.If this is not required add '@NotRequired' annotation.");
    }
    // The default argument is never used, because the extra's presence was checked just above.
    target.timeStampExtra = intent.getLongExtra("EXTRA_SCHEDULE_TIMESTAMP", target.timeStampExtra);
  }
}
