/*
 * Creates a LocaleController from providers for ServiceController, Prefs and Resources, and makes
 * a new instance on each get() call. The LocaleController constructor registers the new object
 * with the ServiceController it receives. Because LocaleController does not override equals, each
 * call to get() adds one more listener to that ServiceController. The null checks are asserts, so
 * they run only when assertions are enabled.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.prefs.Prefs;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleController_Factory implements Factory<LocaleController> {
  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Resources> resourcesProvider;

  public LocaleController_Factory(
      Provider<ServiceController> serviceControllerProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LocaleController get() {
    return new LocaleController(
        serviceControllerProvider.get(), prefsProvider.get(), resourcesProvider.get());
  }

  public static Factory<LocaleController> create(
      Provider<ServiceController> serviceControllerProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    return new LocaleController_Factory(serviceControllerProvider, prefsProvider, resourcesProvider);
  }
}
