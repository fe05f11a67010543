/*
 * Wraps the module's SharedPreferences method as a Factory for the injection graph. The component
 * builds it once through create() with the module and a provider of the Application. It then calls
 * get() whenever SharedPreferences is needed. The static proxy serves callers that already hold an
 * Application.
 */
package agency.rain.android.alexa.inject.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from the module. Every get() calls the module again and rejects a
 * null result.
 */
public final class ApplicationModule_ProvideApplicationSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationSharedPreferencesFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    // These are Java assertions, so they run only when assertions are enabled. With them off, a
    // null argument is stored here and fails later inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched again on every call, and nothing is cached, so each call's result
    // comes straight from the module.
    return Preconditions.checkNotNull(
        module.provideApplicationSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationSharedPreferencesFactory(
        module, applicationProvider);
  }

  /**
   * Calls the module directly and skips the null check that get() performs.
   */
  public static SharedPreferences proxyProvideApplicationSharedPreferences(
      ApplicationModule instance, Application application) {
    return instance.provideApplicationSharedPreferences(application);
  }
}
