/*
 * Sets ShortcutController's authorization controller, application and intent-builder fields from
 * three providers. injectMembers sets all three after rejecting a null instance, while the static
 * helpers each set one field without that check.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.voice.controller.AuthorizationController;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortcutController_MembersInjector
    implements MembersInjector<ShortcutController> {
  private final Provider<AuthorizationController> authorizationControllerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  public ShortcutController_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<Application> applicationProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    // These checks run only when assertions are enabled.
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<ShortcutController> create(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<Application> applicationProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    // create only forwards the three providers; no values are fetched until injection.
    return new ShortcutController_MembersInjector(
        authorizationControllerProvider, applicationProvider, internalIntentsProvider);
  }

  @Override
  public void injectMembers(ShortcutController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come from the providers at injection time, and each call fetches them afresh.
    instance.authorizationController = authorizationControllerProvider.get();
    instance.application = applicationProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
  }

  public static void injectAuthorizationController(
      ShortcutController instance,
      Provider<AuthorizationController> authorizationControllerProvider) {
    // Single-field helpers set one dependency without touching the others and do not check for a
    // null instance.
    instance.authorizationController = authorizationControllerProvider.get();
  }

  public static void injectApplication(
      ShortcutController instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectInternalIntents(
      ShortcutController instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }
}
