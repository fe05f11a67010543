/*
 * Builds a PlaybackController from eleven injected pieces: ten providers and one MembersInjector.
 * On each get() it resolves nine providers and passes the ResetNetworkTask provider through
 * unresolved. It then constructs the controller and runs the members injector on the new object
 * before returning it. create() wraps the same constructor as a static entry point.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.ResetNetworkTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.app.Application;
import android.media.AudioManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This factory also applies a MembersInjector after construction. Fields and methods marked
 * for injection are filled in only after the constructor returns, so the constructor cannot use
 * them.
 */
public final class PlaybackController_Factory implements Factory<PlaybackController> {
  /**
   * Used only in get(). MembersInjectors.injectMembers applies it to the new instance and returns
   * that same instance.
   */
  private final MembersInjector<PlaybackController> playbackControllerMembersInjector;

  /**
   * Named context but typed as Application, so the controller is given the application object.
   */
  private final Provider<Application> contextProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<EventUtil> eventUtilProvider;

  /**
   * Handed over as a provider, so the controller can request ResetNetworkTask objects itself after
   * construction instead of receiving one fixed task.
   */
  private final Provider<ResetNetworkTask> resetNetworkTaskProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public PlaybackController_Factory(
      MembersInjector<PlaybackController> playbackControllerMembersInjector,
      Provider<Application> contextProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<ResetNetworkTask> resetNetworkTaskProvider,
      Provider<Prefs> prefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    // These null checks are Java asserts and run only with assertions enabled. Without them a null
    // is stored as it is and shows up as a NullPointerException when get() or the controller first
    // uses it.
    assert playbackControllerMembersInjector != null;
    this.playbackControllerMembersInjector = playbackControllerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert resetNetworkTaskProvider != null;
    this.resetNetworkTaskProvider = resetNetworkTaskProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert analyticsControllerProvider != null;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public PlaybackController get() {
    // Every resolved dependency is fetched in constructor argument order before the constructor
    // call. The object returned is the one the members injector has already filled.
    return MembersInjectors.injectMembers(
        playbackControllerMembersInjector,
        new PlaybackController(
            contextProvider.get(),
            serviceControllerProvider.get(),
            audioPlayerProvider.get(),
            audioManagerProvider.get(),
            alertManagerProvider.get(),
            alertControllerProvider.get(),
            eventUtilProvider.get(),
            resetNetworkTaskProvider,
            prefsProvider.get(),
            analyticsControllerProvider.get()));
  }

  /**
   * Static entry point that returns the Factory interface. It passes all eleven arguments straight
   * to the constructor, so their order must match the constructor's parameter list.
   */
  public static Factory<PlaybackController> create(
      MembersInjector<PlaybackController> playbackControllerMembersInjector,
      Provider<Application> contextProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<ResetNetworkTask> resetNetworkTaskProvider,
      Provider<Prefs> prefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new PlaybackController_Factory(
        playbackControllerMembersInjector,
        contextProvider,
        serviceControllerProvider,
        audioPlayerProvider,
        audioManagerProvider,
        alertManagerProvider,
        alertControllerProvider,
        eventUtilProvider,
        resetNetworkTaskProvider,
        prefsProvider,
        analyticsControllerProvider);
  }
}
