/*
 * Sets the alertController field of a CancelTimerReceiver from a provider held since construction.
 * injectMembers and the static injectAlertController make the same assignment, but only
 * injectMembers rejects a null receiver.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelTimerReceiver_MembersInjector implements MembersInjector<CancelTimerReceiver> {
  private final Provider<AlertController> alertControllerProvider;

  public CancelTimerReceiver_MembersInjector(Provider<AlertController> alertControllerProvider) {
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
  }

  public static MembersInjector<CancelTimerReceiver> create(Provider<AlertController> alertControllerProvider) {
    return new CancelTimerReceiver_MembersInjector(alertControllerProvider);
  }

  @Override
  public void injectMembers(CancelTimerReceiver instance) {
    // This fails with a descriptive NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectAlertController(CancelTimerReceiver instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }
}
