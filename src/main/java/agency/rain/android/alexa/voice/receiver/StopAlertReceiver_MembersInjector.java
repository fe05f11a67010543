/*
 * Sets the alertController field of a StopAlertReceiver from a provider held since construction.
 * injectMembers and the static injectAlertController make the same assignment, but only
 * injectMembers rejects a null receiver.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAlertReceiver_MembersInjector implements MembersInjector<StopAlertReceiver> {
  private final Provider<AlertController> alertControllerProvider;

  public StopAlertReceiver_MembersInjector(Provider<AlertController> alertControllerProvider) {
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
  }

  public static MembersInjector<StopAlertReceiver> create(Provider<AlertController> alertControllerProvider) {
    return new StopAlertReceiver_MembersInjector(alertControllerProvider);
  }

  @Override
  public void injectMembers(StopAlertReceiver instance) {
    // This fails with a descriptive NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectAlertController(StopAlertReceiver instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }
}
