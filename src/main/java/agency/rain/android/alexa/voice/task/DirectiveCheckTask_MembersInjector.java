/*
 * Sets the five injected fields of a DirectiveCheckTask: authorizationController and
 * playbackController, declared in BaseTask, and alertManager, alertController and prefs, declared
 * in the subclass. The factory calls injectMembers right after construction; the static methods
 * set the three subclass fields one at a time. Fields are assigned directly, so they must stay
 * visible to this package.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectiveCheckTask_MembersInjector implements MembersInjector<DirectiveCheckTask> {
  /**
   * The first two providers serve BaseTask's fields, the other three the subclass's own.
   */
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<AlertManager> alertManagerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<Prefs> prefsProvider;

  public DirectiveCheckTask_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<Prefs> prefsProvider) {
    // Enforced only with assertions enabled; otherwise a null provider fails later, at
    // injectMembers.
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DirectiveCheckTask> create(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<Prefs> prefsProvider) {
    return new DirectiveCheckTask_MembersInjector(
        authorizationControllerProvider,
        playbackControllerProvider,
        alertManagerProvider,
        alertControllerProvider,
        prefsProvider);
  }

  /**
   * Every field must be set before execute: doInBackground uses authorizationController and
   * alertManager, and onPostExecute uses alertController and playbackController.
   */
  @Override
  public void injectMembers(DirectiveCheckTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseTask's fields are filled first, then the subclass's; if a provider throws, the fields
    // after it stay unset.
    instance.authorizationController = authorizationControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    instance.alertManager = alertManagerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * These static methods cover only DirectiveCheckTask's own fields; the two BaseTask fields are
   * set only by injectMembers.
   */
  public static void injectAlertManager(
      DirectiveCheckTask instance, Provider<AlertManager> alertManagerProvider) {
    instance.alertManager = alertManagerProvider.get();
  }

  public static void injectAlertController(
      DirectiveCheckTask instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectPrefs(
      DirectiveCheckTask instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
