package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Alarms do not survive a reboot; after BOOT_COMPLETED the directive check sets them again.
 */
public class StartupReceiver extends BroadcastReceiver {

  @Inject Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  @Inject
  public StartupReceiver() {
  }

  @Override public void onReceive(Context context, Intent intent) {
    LibraryInjector.get().inject(this);
    directiveCheckTaskProvider.get().execute();
  }
}
