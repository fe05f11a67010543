/*
 * Dagger factory for ConnectivityManager: each get() passes the Application from its provider to
 * LibraryModule.providesConnectivityManager and returns the result, caching nothing itself.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final LibraryModule module;

  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesConnectivityManagerFactory(LibraryModule module, Provider<Application> applicationProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public ConnectivityManager get() {
    // A null from the module throws NullPointerException with this message rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.providesConnectivityManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps a reference to the given module, so any state in it is shared with other factories given
   * the same module.
   */
  public static Factory<ConnectivityManager> create(LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesConnectivityManagerFactory(module, applicationProvider);
  }
}
