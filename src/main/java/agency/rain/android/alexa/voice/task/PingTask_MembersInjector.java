/*
 * Fills a PingTask's injected fields from three providers: the authorization and playback
 * controllers it inherits from BaseTask, and its own ping service. The providers are fixed at
 * construction. injectMembers reads all three each time it runs, while injectPingService sets just
 * the service.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.PingService;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PingTask_MembersInjector implements MembersInjector<PingTask> {
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<PingService> pingServiceProvider;

  public PingTask_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PingService> pingServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert pingServiceProvider != null;
    this.pingServiceProvider = pingServiceProvider;
  }

  public static MembersInjector<PingTask> create(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PingService> pingServiceProvider) {
    return new PingTask_MembersInjector(
        authorizationControllerProvider,
        playbackControllerProvider,
        pingServiceProvider);
  }

  @Override
  public void injectMembers(PingTask instance) {
    // Rejecting null up front gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must stay visible to this package rather than private.
    instance.authorizationController = authorizationControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    instance.pingService = pingServiceProvider.get();
  }

  public static void injectPingService(
      PingTask instance, Provider<PingService> pingServiceProvider) {
    instance.pingService = pingServiceProvider.get();
  }
}
