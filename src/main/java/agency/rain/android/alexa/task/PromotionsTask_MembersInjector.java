/*
 * Fills the four dependency fields of a PromotionsTask from javax.inject Providers, implementing
 * Dagger's MembersInjector interface. The providers are captured once, through the constructor or
 * create. Every injectMembers call asks each provider for a value again, so the scope of each
 * binding decides whether tasks share an instance. The static inject methods each set one field
 * from a provider passed in at the call, and need no injector instance.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.api.ValidateService;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionsTask_MembersInjector implements MembersInjector<PromotionsTask> {
  private final Provider<ValidateService> validateServiceProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<CommandManager> commandManagerProvider;
  private final Provider<Prefs> prefsProvider;

  public PromotionsTask_MembersInjector(
      Provider<ValidateService> validateServiceProvider,
      Provider<Application> applicationProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<Prefs> prefsProvider) {
    // These asserts act only when the runtime enables assertions. Without them a null provider is
    // stored anyway and fails later, as a NullPointerException when injectMembers calls get() on
    // it.
    assert validateServiceProvider != null;
    this.validateServiceProvider = validateServiceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Only forwards to the constructor, returning the result typed as the MembersInjector interface.
   */
  public static MembersInjector<PromotionsTask> create(
      Provider<ValidateService> validateServiceProvider,
      Provider<Application> applicationProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<Prefs> prefsProvider) {
    return new PromotionsTask_MembersInjector(
        validateServiceProvider,
        applicationProvider,
        commandManagerProvider,
        prefsProvider);
  }

  @Override
  public void injectMembers(PromotionsTask instance) {
    // A null target is refused before any provider is queried, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider's get() throws, the fields after it keep
    // their previous values; for example, a failure in commandManagerProvider leaves prefs unset.
    instance.validateService = validateServiceProvider.get();
    instance.application = applicationProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets only validateService and leaves the other three fields untouched. Like the three methods
   * below, it does no null check on instance, so a null target throws from the field write itself.
   */
  public static void injectValidateService(
      PromotionsTask instance, Provider<ValidateService> validateServiceProvider) {
    instance.validateService = validateServiceProvider.get();
  }

  public static void injectApplication(
      PromotionsTask instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectCommandManager(
      PromotionsTask instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectPrefs(
      PromotionsTask instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
