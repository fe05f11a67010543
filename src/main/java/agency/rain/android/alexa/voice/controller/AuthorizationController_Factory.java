/*
 * Builds an AuthorizationController from ten injected providers, and makes a new one on each get()
 * call. The constructor keeps all ten providers. get() resolves eight of them immediately. It
 * passes the CheckLoggedInTask and DirectiveCheckTask providers to the controller unresolved, so
 * the controller can obtain those task objects later by itself. create() is a static entry point
 * that wraps the same constructor.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationController_Factory implements Factory<AuthorizationController> {
  private final Provider<String> productIdProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<LocaleController> localeControllerProvider;

  /**
   * Passed to the controller as the provider itself, not as a resolved task. Each get() the
   * controller makes on it can then yield a task, and whether that is a new object depends on how
   * the binding is scoped.
   */
  private final Provider<CheckLoggedInTask> checkLoggedInTaskProvider;

  private final Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  public AuthorizationController_Factory(
      Provider<String> productIdProvider,
      Provider<Prefs> prefsProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
      Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    // Each assert runs only when Java assertions are enabled. Otherwise a null provider is stored
    // as it is and only fails with a NullPointerException when something later calls it.
    assert productIdProvider != null;
    this.productIdProvider = productIdProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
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
    // Arguments follow the order of the AuthorizationController constructor. All eight provider
    // values are obtained before the controller is constructed, on every call.
    return new AuthorizationController(
        productIdProvider.get(),
        prefsProvider.get(),
        playbackControllerProvider.get(),
        serviceControllerProvider.get(),
        alertControllerProvider.get(),
        tokenServiceProvider.get(),
        databaseManagerProvider.get(),
        localeControllerProvider.get(),
        checkLoggedInTaskProvider,
        directiveCheckTaskProvider);
  }

  /**
   * Static counterpart of the constructor that returns the Factory interface type. It adds no
   * checks beyond the constructor's asserts, and its argument order must match the constructor's.
   */
  public static Factory<AuthorizationController> create(
      Provider<String> productIdProvider,
      Provider<Prefs> prefsProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
      Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    return new AuthorizationController_Factory(
        productIdProvider,
        prefsProvider,
        playbackControllerProvider,
        serviceControllerProvider,
        alertControllerProvider,
        tokenServiceProvider,
        databaseManagerProvider,
        localeControllerProvider,
        checkLoggedInTaskProvider,
        directiveCheckTaskProvider);
  }
}
