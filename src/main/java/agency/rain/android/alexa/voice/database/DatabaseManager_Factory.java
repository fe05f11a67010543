/*
 * Dagger factory for DatabaseManager. Each get() builds a new manager from the provided
 * AppDatabaseConfig. It then runs the members injector to fill any injected fields before
 * returning the same instance.
 */
package agency.rain.android.alexa.voice.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  private final MembersInjector<DatabaseManager> databaseManagerMembersInjector;

  private final Provider<AppDatabaseConfig> databaseConfigProvider;

  public DatabaseManager_Factory(
      MembersInjector<DatabaseManager> databaseManagerMembersInjector,
      Provider<AppDatabaseConfig> databaseConfigProvider) {
    assert databaseManagerMembersInjector != null;
    this.databaseManagerMembersInjector = databaseManagerMembersInjector;
    assert databaseConfigProvider != null;
    this.databaseConfigProvider = databaseConfigProvider;
  }

  @Override
  public DatabaseManager get() {
    // The constructor runs first, and field injection runs on the finished object; injectMembers
    // returns that object.
    return MembersInjectors.injectMembers(
        databaseManagerMembersInjector, new DatabaseManager(databaseConfigProvider.get()));
  }

  public static Factory<DatabaseManager> create(
      MembersInjector<DatabaseManager> databaseManagerMembersInjector,
      Provider<AppDatabaseConfig> databaseConfigProvider) {
    return new DatabaseManager_Factory(databaseManagerMembersInjector, databaseConfigProvider);
  }
}
