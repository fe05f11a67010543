/*
 * Dagger factory for CommandManager: get takes a DatabaseManager from its provider, constructs the
 * manager and then runs member injection on it. Each get builds a new instance; singleton scoping
 * must come from whatever wraps this factory.
 */
package agency.rain.android.alexa.database.reverb.command;

import agency.rain.android.alexa.database.DatabaseManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommandManager_Factory implements Factory<CommandManager> {
  private final MembersInjector<CommandManager> commandManagerMembersInjector;
  private final Provider<DatabaseManager> databaseManagerProvider;

  public CommandManager_Factory(
      MembersInjector<CommandManager> commandManagerMembersInjector,
      Provider<DatabaseManager> databaseManagerProvider) {
    // Java asserts run only when assertions are enabled, so null inputs may otherwise pass
    // unchecked.
    assert commandManagerMembersInjector != null;
    this.commandManagerMembersInjector = commandManagerMembersInjector;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public CommandManager get() {
    // The constructor runs first; member injection follows on the finished object.
    return MembersInjectors.injectMembers(
        commandManagerMembersInjector, new CommandManager(databaseManagerProvider.get()));
  }

  public static Factory<CommandManager> create(
      MembersInjector<CommandManager> commandManagerMembersInjector,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new CommandManager_Factory(commandManagerMembersInjector, databaseManagerProvider);
  }
}
