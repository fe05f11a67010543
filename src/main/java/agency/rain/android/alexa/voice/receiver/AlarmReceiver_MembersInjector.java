/*
 * Fills the four @Inject fields of an AlarmReceiver from providers held since construction.
 * injectMembers asks each provider for a value on every call and writes it directly into the
 * package-visible field, which only works because this class shares the receiver's package. The
 * static inject methods each set a single field on their own.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.EventUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<EventUtil> eventUtilProvider;

  /**
   * These asserts check for null providers only when the JVM runs with assertions enabled.
   */
  public AlarmReceiver_MembersInjector(Provider<PlaybackController> playbackControllerProvider, Provider<AlertController> alertControllerProvider, Provider<ServiceController> serviceControllerProvider, Provider<EventUtil> eventUtilProvider) {
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
  }

  public static MembersInjector<AlarmReceiver> create(Provider<PlaybackController> playbackControllerProvider, Provider<AlertController> alertControllerProvider, Provider<ServiceController> serviceControllerProvider, Provider<EventUtil> eventUtilProvider) {
    return new AlarmReceiver_MembersInjector(playbackControllerProvider, alertControllerProvider, serviceControllerProvider, eventUtilProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // A null receiver is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared object, depending on how the provider is scoped.
    instance.playbackController = playbackControllerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.eventUtil = eventUtilProvider.get();
  }

  /**
   * Sets only playbackController and leaves the other fields untouched; the three methods below do
   * the same for their own field.
   */
  public static void injectPlaybackController(AlarmReceiver instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectAlertController(AlarmReceiver instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectServiceController(AlarmReceiver instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectEventUtil(AlarmReceiver instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }
}
