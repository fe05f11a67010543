/*
 * Sets the injected fields of an AccessReceiver from providers fixed when the injector is
 * constructed. injectMembers writes every field in one pass and resolves each provider at that
 * moment. The static inject methods each set a single field from a provider passed in at call
 * time. The fields are written directly, which works because they are package-private in
 * AccessReceiver and this class shares its package.
 */
package agency.rain.android.alexa.receiver;

import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.task.AccessTask;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the eight injected fields of an AccessReceiver. The task stays a Provider, so each
 * broadcast obtains a new AccessTask when it needs one.
 */
public final class AccessReceiver_MembersInjector implements MembersInjector<AccessReceiver> {
  /**
   * There is one provider per injected field, in the order the fields are declared in
   * AccessReceiver. The constructor, create() and injectMembers all keep this order.
   */
  private final Provider<AccessController> accessControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  /**
   * This is the only provider passed on as it is rather than resolved, so the receiver can ask it
   * for any number of instances later.
   */
  private final Provider<AccessTask> accessTaskProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<EventUtil> eventUtilProvider;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<AudioManager> audioManagerProvider;

  public AccessReceiver_MembersInjector(
      Provider<AccessController> accessControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AccessTask> accessTaskProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider) {
    // These null checks are assertions and vanish when assertions are disabled. A null provider
    // then surfaces only as a NullPointerException inside injectMembers.
    assert accessControllerProvider != null;
    this.accessControllerProvider = accessControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert accessTaskProvider != null;
    this.accessTaskProvider = accessTaskProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * All eight parameter types differ, so passing them in the wrong order fails to compile rather
   * than wiring the wrong field.
   */
  public static MembersInjector<AccessReceiver> create(
      Provider<AccessController> accessControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AccessTask> accessTaskProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new AccessReceiver_MembersInjector(
        accessControllerProvider,
        playbackControllerProvider,
        accessTaskProvider,
        serviceControllerProvider,
        eventUtilProvider,
        audioPlayerProvider,
        alertControllerProvider,
        audioManagerProvider);
  }

  @Override
  public void injectMembers(AccessReceiver instance) {
    // This check is explicit rather than an assert, so a null target throws even when assertions
    // are off, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time. Whether it hands back a shared or a new object depends on
    // how that provider was built, not on this class.
    instance.accessController = accessControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    // The provider itself is stored. The receiver calls get() on it later, once per microphone
    // action.
    instance.accessTaskProvider = accessTaskProvider;
    instance.serviceController = serviceControllerProvider.get();
    instance.eventUtil = eventUtilProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.audioManager = audioManagerProvider.get();
  }

  /**
   * The static inject methods need no injector instance. They write the field directly without the
   * explicit null check, so a null receiver gives a plain NullPointerException.
   */
  public static void injectAccessController(
      AccessReceiver instance, Provider<AccessController> accessControllerProvider) {
    instance.accessController = accessControllerProvider.get();
  }

  public static void injectPlaybackController(
      AccessReceiver instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  /**
   * This matches injectMembers by storing the provider rather than an instance, which leaves get()
   * to the receiver.
   */
  public static void injectAccessTaskProvider(
      AccessReceiver instance, Provider<AccessTask> accessTaskProvider) {
    instance.accessTaskProvider = accessTaskProvider;
  }

  public static void injectServiceController(
      AccessReceiver instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectEventUtil(
      AccessReceiver instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }

  public static void injectAudioPlayer(
      AccessReceiver instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectAlertController(
      AccessReceiver instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectAudioManager(
      AccessReceiver instance, Provider<AudioManager> audioManagerProvider) {
    instance.audioManager = audioManagerProvider.get();
  }
}
