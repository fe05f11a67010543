/*
 * Dagger factory that creates a new AppDatabaseConfig from the provided Application on each get()
 * call; create() returns an equivalent factory.
 */
package agency.rain.android.alexa.voice.database;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDatabaseConfig_Factory implements Factory<AppDatabaseConfig> {
  private final Provider<Application> applicationProvider;

  public AppDatabaseConfig_Factory(Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabaseConfig get() {
    // Each get() builds a fresh instance; this factory does not cache it.
    return new AppDatabaseConfig(applicationProvider.get());
  }

  public static Factory<AppDatabaseConfig> create(Provider<Application> applicationProvider) {
    return new AppDatabaseConfig_Factory(applicationProvider);
  }
}
