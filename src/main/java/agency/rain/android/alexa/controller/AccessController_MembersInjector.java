/*
 * Fills AccessController's injected application field from a provider, either through
 * injectMembers on a whole instance or through the static injectApplication helper.
 */
package agency.rain.android.alexa.controller;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessController_MembersInjector implements MembersInjector<AccessController> {
  private final Provider<Application> applicationProvider;

  public AccessController_MembersInjector(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AccessController> create(
      Provider<Application> applicationProvider) {
    return new AccessController_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(AccessController instance) {
    // A null instance fails at once with a NullPointerException, before the provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  public static void injectApplication(
      AccessController instance, Provider<Application> applicationProvider) {
    // Unlike injectMembers, this helper has no null check on the instance.
    instance.application = applicationProvider.get();
  }
}
