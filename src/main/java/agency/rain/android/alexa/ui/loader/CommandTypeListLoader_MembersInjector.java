/*
 * Dagger member injector for CommandTypeListLoader: create wraps one CommandManager provider, and
 * injectMembers or the static injectCommandManager copies one provider result into the loader's
 * package-visible field.
 */
package agency.rain.android.alexa.ui.loader;

import agency.rain.android.alexa.database.reverb.command.CommandManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CommandTypeListLoader's commandManager field.
 */
public final class CommandTypeListLoader_MembersInjector implements MembersInjector<CommandTypeListLoader> {
  private final Provider<CommandManager> commandManagerProvider;

  public CommandTypeListLoader_MembersInjector(
      Provider<CommandManager> commandManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<CommandTypeListLoader> create(
      Provider<CommandManager> commandManagerProvider) {
    return new CommandTypeListLoader_MembersInjector(
        commandManagerProvider);
  }

  @Override
  public void injectMembers(CommandTypeListLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection, so each loader receives whatever the provider hands out at that
    // moment.
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectCommandManager(
      CommandTypeListLoader instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }
}
