/*
 * Wraps the module's DatabaseConfig method as a Factory. It holds only the module and an
 * Application provider, so every result comes straight from the module. create() is the way to
 * build it. The static proxy lets injection code call the module with an Application it already
 * has.
 */
package agency.rain.android.alexa.inject.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.dbtools.android.domain.config.DatabaseConfig;

/**
 * Supplies DatabaseConfig from the module. Every get() calls the module again and rejects a
 * null result.
 */
public final class ApplicationModule_ProvideDatabaseConfigFactory
    implements Factory<DatabaseConfig> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideDatabaseConfigFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseConfig get() {
    // If the module returns null, checkNotNull throws with this message, so a null never reaches
    // the class that depends on it.
    return Preconditions.checkNotNull(
        module.provideDatabaseConfig(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseConfig> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideDatabaseConfigFactory(
        module, applicationProvider);
  }

  /**
   * Calls the module directly and skips the null check that get() performs.
   */
  public static DatabaseConfig proxyProvideDatabaseConfig(
      ApplicationModule instance, Application application) {
    return instance.provideDatabaseConfig(application);
  }
}
