/*
 * Copies the required EXTRA_COMMAND_ID long from a launch intent into
 * CustomCommandActivity.commandId. It throws IllegalStateException when the intent is null or the
 * extra is absent.
 */
package agency.rain.android.alexa.ui.activity;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class CustomCommandActivity$$IntentAdapter<T extends CustomCommandActivity> implements IntentBinding<T> {
  @Override
  public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra("EXTRA_COMMAND_ID")) {
      throw new IllegalStateException("Required Extra with key 'EXTRA_COMMAND_ID' was not found for 'commandId'.If this is not required add '@NotRequired' annotation.");
    }
    // The field's current value is the fallback, returned when the extra exists but is not a long.
    target.commandId = intent.getLongExtra("EXTRA_COMMAND_ID", target.commandId);
  }
}
