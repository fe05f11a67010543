/*
 * Dagger factory for DatabaseManager: get() builds the manager from the DatabaseConfig the
 * provider yields, then runs the members injector over it and returns the result.
 */
package agency.rain.android.alexa.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.dbtools.android.domain.config.DatabaseConfig;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  private final MembersInjector<DatabaseManager> databaseManagerMembersInjector;

  /**
   * Read on every get(), so each manager is built with whatever config the provider yields at that
   * call.
   */
  private final Provider<DatabaseConfig> databaseConfigProvider;

  public DatabaseManager_Factory(
      MembersInjector<DatabaseManager> databaseManagerMembersInjector,
      Provider<DatabaseConfig> databaseConfigProvider) {
    // Checked only when assertions are enabled; otherwise a null here would fail on the first
    // get().
    assert databaseManagerMembersInjector != null;
    this.databaseManagerMembersInjector = databaseManagerMembersInjector;
    assert databaseConfigProvider != null;
    this.databaseConfigProvider = databaseConfigProvider;
  }

  @Override
  public DatabaseManager get() {
    return MembersInjectors.injectMembers(
        databaseManagerMembersInjector, new DatabaseManager(databaseConfigProvider.get()));
  }

  public static Factory<DatabaseManager> create(
      MembersInjector<DatabaseManager> databaseManagerMembersInjector,
      Provider<DatabaseConfig> databaseConfigProvider) {
    return new DatabaseManager_Factory(databaseManagerMembersInjector, databaseConfigProvider);
  }
}
