/*
 * Dagger factory for Resources: each get() passes the Application from its provider to
 * LibraryModule.providesResources and returns the result, caching nothing itself.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final LibraryModule module;

  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesResourcesFactory(LibraryModule module, Provider<Application> applicationProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public Resources get() {
    // A null from the module throws NullPointerException with this message rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.providesResources(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps a reference to the given module, shared with any other factory given the same one.
   */
  public static Factory<Resources> create(LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesResourcesFactory(module, applicationProvider);
  }
}
