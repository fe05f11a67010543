/*
 * Writes the two injectable fields of a CommandWidgetFactory, its command manager and its
 * application, from Dagger providers stored at construction. injectMembers null-checks the target
 * and then fills both fields, while the two static methods each set one field.
 */
package agency.rain.android.alexa.service;

import agency.rain.android.alexa.database.reverb.command.CommandManager;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandWidgetFactory_MembersInjector implements MembersInjector<CommandWidgetFactory> {
  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<Application> applicationProvider;

  public CommandWidgetFactory_MembersInjector(
      Provider<CommandManager> commandManagerProvider,
      Provider<Application> applicationProvider) {
    // Assert statements only check when assertions are enabled, so a null provider may be stored
    // and fail later on get().
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CommandWidgetFactory> create(
      Provider<CommandManager> commandManagerProvider,
      Provider<Application> applicationProvider) {
    return new CommandWidgetFactory_MembersInjector(commandManagerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CommandWidgetFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before onDataSetChanged or getViewAt run on the factory.
    instance.commandManager = commandManagerProvider.get();
    instance.application = applicationProvider.get();
  }

  public static void injectCommandManager(
      CommandWidgetFactory instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectApplication(
      CommandWidgetFactory instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
