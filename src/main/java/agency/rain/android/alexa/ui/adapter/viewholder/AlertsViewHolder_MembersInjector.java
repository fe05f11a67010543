/*
 * Implements Dagger's MembersInjector for AlertsViewHolder by writing a value from the
 * AlertController provider into the holder's alertController field.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.voice.controller.AlertController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsViewHolder_MembersInjector implements MembersInjector<AlertsViewHolder> {
  private final Provider<AlertController> alertControllerProvider;

  public AlertsViewHolder_MembersInjector(Provider<AlertController> alertControllerProvider) {
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
  }

  public static MembersInjector<AlertsViewHolder> create(
      Provider<AlertController> alertControllerProvider) {
    return new AlertsViewHolder_MembersInjector(alertControllerProvider);
  }

  /**
   * A null holder throws NullPointerException; otherwise each call asks the provider for a new
   * value.
   */
  @Override
  public void injectMembers(AlertsViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertController = alertControllerProvider.get();
  }

  /**
   * Sets the same field without the null check that injectMembers makes.
   */
  public static void injectAlertController(
      AlertsViewHolder instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }
}
