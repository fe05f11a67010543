/*
 * Dagger member injector for PromotedListLoader: it holds one CommandManager provider, and
 * injectMembers or the static injectCommandManager writes a provider result into the loader's
 * package-visible field.
 */
package agency.rain.android.alexa.ui.loader;

import agency.rain.android.alexa.database.reverb.command.CommandManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PromotedListLoader's commandManager field.
 */
public final class PromotedListLoader_MembersInjector implements MembersInjector<PromotedListLoader> {
  private final Provider<CommandManager> commandManagerProvider;

  public PromotedListLoader_MembersInjector(
      Provider<CommandManager> commandManagerProvider) {
    // Active only when assertions are enabled.
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<PromotedListLoader> create(
      Provider<CommandManager> commandManagerProvider) {
    return new PromotedListLoader_MembersInjector(
        commandManagerProvider);
  }

  @Override
  public void injectMembers(PromotedListLoader instance) {
    if (instance == null) {
      // Only injectMembers rejects a null loader with this message; the static
      // injectCommandManager has no such check and fails at the field write instead.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectCommandManager(
      PromotedListLoader instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }
}
