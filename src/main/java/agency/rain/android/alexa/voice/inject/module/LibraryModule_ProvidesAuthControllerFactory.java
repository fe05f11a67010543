/*
 * Assembles an AuthorizationController from nine dependencies supplied by providers, and leaves
 * the construction itself to the module. Seven of them are resolved to instances when get() runs,
 * in parameter order from preferences to the locale controller. The last two, the logged-in check
 * task and the directive check task, are handed over as Provider objects. The module can therefore
 * ask for task instances later and as often as it needs, instead of receiving one fixed instance
 * per controller. A null controller from the module is rejected with a NullPointerException.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAuthControllerFactory
    implements Factory<AuthorizationController> {
  private final LibraryModule module;
  private final Provider<Prefs> prefsProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<TokenService> tokenServiceProvider;
  private final Provider<DatabaseManager> databaseManagerProvider;
  private final Provider<LocaleController> localeControllerProvider;
  /**
   * Kept and passed as a provider, not an instance; each get() on it inside the module may yield a
   * separate task object unless that provider reuses one.
   */
  private final Provider<CheckLoggedInTask> checkLoggedInTaskProvider;
  /**
   * Handled the same deferred way as the logged-in task provider: the module receives the provider
   * itself.
   */
  private final Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  public LibraryModule_ProvidesAuthControllerFactory(
      LibraryModule module,
      Provider<Prefs> prefsProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
      Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    // These null checks depend on assertions being enabled. Without them, a null provider fails
    // only when get() reaches it, or, for the two task providers, when the module first uses them.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert tokenServiceProvider != null;
    this.tokenServiceProvider = tokenServiceProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert localeControllerProvider != null;
    this.localeControllerProvider = localeControllerProvider;
    assert checkLoggedInTaskProvider != null;
    this.checkLoggedInTaskProvider = checkLoggedInTaskProvider;
    assert directiveCheckTaskProvider != null;
    this.directiveCheckTaskProvider = directiveCheckTaskProvider;
  }

  @Override
  public AuthorizationController get() {
    // Preferences, service, playback, alert, token, database and locale instances are all obtained
    // before the module runs, so if any provider throws, the module is never called. Only the
    // controller the module returns is null-checked.
    return Preconditions.checkNotNull(
        module.providesAuthController(
            prefsProvider.get(),
            serviceControllerProvider.get(),
            playbackControllerProvider.get(),
            alertControllerProvider.get(),
            tokenServiceProvider.get(),
            databaseManagerProvider.get(),
            localeControllerProvider.get(),
            checkLoggedInTaskProvider,
            directiveCheckTaskProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same ten arguments in the same order.
   */
  public static Factory<AuthorizationController> create(
      LibraryModule module,
      Provider<Prefs> prefsProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
      Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    return new LibraryModule_ProvidesAuthControllerFactory(
        module,
        prefsProvider,
        serviceControllerProvider,
        playbackControllerProvider,
        alertControllerProvider,
        tokenServiceProvider,
        databaseManagerProvider,
        localeControllerProvider,
        checkLoggedInTaskProvider,
        directiveCheckTaskProvider);
  }
}
