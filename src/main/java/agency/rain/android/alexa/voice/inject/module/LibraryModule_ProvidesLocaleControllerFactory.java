/*
 * Builds a LocaleController from a service controller, preferences and Android Resources. Each is
 * fetched from its provider when get() runs and passed to the module in that order. The module
 * performs the construction; this class adds only a null check on its result, which raises a
 * NullPointerException.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesLocaleControllerFactory
    implements Factory<LocaleController> {
  private final LibraryModule module;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<Resources> resourcesProvider;

  public LibraryModule_ProvidesLocaleControllerFactory(
      LibraryModule module,
      Provider<ServiceController> serviceControllerProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    // Null checks on the module and the providers take effect only with assertions enabled.
    assert module != null;
    this.module = module;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LocaleController get() {
    // The three providers are queried left to right before the module is called, so a failure in
    // the service controller provider stops the other two from being asked.
    return Preconditions.checkNotNull(
        module.providesLocaleController(
            serviceControllerProvider.get(), prefsProvider.get(), resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleController> create(
      LibraryModule module,
      Provider<ServiceController> serviceControllerProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    return new LibraryModule_ProvidesLocaleControllerFactory(
        module, serviceControllerProvider, prefsProvider, resourcesProvider);
  }
}
