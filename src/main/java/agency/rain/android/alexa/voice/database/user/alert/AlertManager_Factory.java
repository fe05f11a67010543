/*
 * Dagger factory for AlertManager. Each get() builds a new AlertManager from the DatabaseManager
 * provider, then runs the members injector on it before returning. create() is the static entry
 * point that wires in both dependencies.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.database.DatabaseManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlertManager_Factory implements Factory<AlertManager> {
  private final MembersInjector<AlertManager> alertManagerMembersInjector;
  private final Provider<DatabaseManager> databaseManagerProvider;

  public AlertManager_Factory(
      MembersInjector<AlertManager> alertManagerMembersInjector,
      Provider<DatabaseManager> databaseManagerProvider) {
    // These asserts only run when the JVM enables assertions.
    assert alertManagerMembersInjector != null;
    this.alertManagerMembersInjector = alertManagerMembersInjector;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public AlertManager get() {
    // Constructor injection happens first; member injection then acts on the finished instance.
    return MembersInjectors.injectMembers(
        alertManagerMembersInjector, new AlertManager(databaseManagerProvider.get()));
  }

  public static Factory<AlertManager> create(
      MembersInjector<AlertManager> alertManagerMembersInjector,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new AlertManager_Factory(alertManagerMembersInjector, databaseManagerProvider);
  }
}
