/*
 * Assembles the PlaybackController from ten dependencies and hands them to the module, which does
 * the construction. Nine are resolved to instances when get() is called, in parameter order from
 * the Application through the analytics controller. The network-reset task alone is passed as its
 * Provider, so the module can create or fetch that task later, possibly more than once, instead of
 * getting one up front. A null controller from the module raises a NullPointerException with the
 * message given in get().
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.ResetNetworkTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesPlaybackControllerFactory
    implements Factory<PlaybackController> {
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<AlertManager> alertManagerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<EventUtil> eventUtilProvider;
  /**
   * Stored and forwarded as a provider, not resolved here; when a ResetNetworkTask is actually
   * obtained is up to the module and the controller it builds.
   */
  private final Provider<ResetNetworkTask> resetNetworkTaskProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public LibraryModule_ProvidesPlaybackControllerFactory(
      LibraryModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<ResetNetworkTask> resetNetworkTaskProvider,
      Provider<Prefs> prefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    // Each assert runs only with assertions enabled. Otherwise a null provider is accepted and
    // fails at the first get() that calls it, or, for the reset task provider, when the module
    // first uses it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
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
    // Arguments are evaluated left to right, so the providers are queried in parameter order,
    // Application first and analytics controller last. An exception from any of them means the
    // module is never called. Only the controller the module returns is null-checked.
    return Preconditions.checkNotNull(
        module.providesPlaybackController(
            applicationProvider.get(),
            serviceControllerProvider.get(),
            audioPlayerProvider.get(),
            audioManagerProvider.get(),
            alertManagerProvider.get(),
            alertControllerProvider.get(),
            eventUtilProvider.get(),
            resetNetworkTaskProvider,
            prefsProvider.get(),
            analyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static convenience that forwards all eleven arguments unchanged to the constructor, adding no
   * checks beyond the constructor's asserts.
   */
  public static Factory<PlaybackController> create(
      LibraryModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<ResetNetworkTask> resetNetworkTaskProvider,
      Provider<Prefs> prefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new LibraryModule_ProvidesPlaybackControllerFactory(
        module,
        applicationProvider,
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
