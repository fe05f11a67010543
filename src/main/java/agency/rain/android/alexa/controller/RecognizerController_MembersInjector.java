/*
 * Fills RecognizerController's four injected fields, each from its own provider. injectMembers
 * sets all of them in one pass after rejecting a null instance, while the static helpers each set
 * a single field and leave the others unchanged. The controller needs these fields filled before
 * beginRecognition, because setup and the recognition callbacks read them.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecognizerController_MembersInjector
    implements MembersInjector<RecognizerController> {
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<AppAnalyticsController> appAnalyticsControllerProvider;

  public RecognizerController_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<Application> applicationProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert appAnalyticsControllerProvider != null;
    this.appAnalyticsControllerProvider = appAnalyticsControllerProvider;
  }

  /**
   * create only forwards the providers to the constructor; no values are fetched until injection.
   */
  public static MembersInjector<RecognizerController> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<Application> applicationProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    return new RecognizerController_MembersInjector(
        playbackControllerProvider,
        applicationProvider,
        appPrefsProvider,
        appAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(RecognizerController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked for a value at injection time, so the instance receives what the
    // provider supplies then, not a value captured when this injector was built.
    instance.playbackController = playbackControllerProvider.get();
    instance.application = applicationProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
  }

  /**
   * The single-field helpers skip the null check that injectMembers performs.
   */
  public static void injectPlaybackController(
      RecognizerController instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectApplication(
      RecognizerController instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectAppPrefs(
      RecognizerController instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectAppAnalyticsController(
      RecognizerController instance,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
  }
}
