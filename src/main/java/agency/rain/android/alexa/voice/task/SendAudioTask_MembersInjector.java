/*
 * Fills the eight injected fields of SendAudioTask from providers held since construction. Two of
 * them, the authorization and playback controllers, belong to BaseTask; the other six are declared
 * by SendAudioTask itself. injectMembers sets all eight in one pass, while each static inject
 * method sets a single field of SendAudioTask's own, so a caller using them alone must still
 * supply the inherited controllers.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.ServiceUtil;

import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendAudioTask_MembersInjector implements MembersInjector<SendAudioTask> {
  /**
   * Providers for the two BaseTask fields, listed ahead of those for the task's own collaborators.
   */
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<ServiceUtil> serviceUtilProvider;
  private final Provider<EventUtil> eventUtilProvider;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<EventService> eventServiceProvider;

  /**
   * Every parameter has a distinct provider type, so an argument in the wrong slot fails to
   * compile rather than injecting the wrong object.
   */
  public SendAudioTask_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<EventService> eventServiceProvider) {
    // Each check runs only with Java assertions enabled; when they are off, a null provider is
    // stored and fails later at get().
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert serviceUtilProvider != null;
    this.serviceUtilProvider = serviceUtilProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert eventServiceProvider != null;
    this.eventServiceProvider = eventServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same eight providers in the same
   * order.
   */
  public static MembersInjector<SendAudioTask> create(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceUtil> serviceUtilProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<EventService> eventServiceProvider) {
    return new SendAudioTask_MembersInjector(
        authorizationControllerProvider,
        playbackControllerProvider,
        serviceUtilProvider,
        eventUtilProvider,
        audioPlayerProvider,
        alertControllerProvider,
        audioManagerProvider,
        eventServiceProvider);
  }

  @Override
  public void injectMembers(SendAudioTask instance) {
    // Failing here with a message is clearer than a NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection; whether tasks share an instance depends on the
    // provider's binding, not on this class.
    instance.authorizationController = authorizationControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    // Fields are written directly, so SendAudioTask must keep them non-private.
    instance.serviceUtil = serviceUtilProvider.get();
    instance.eventUtil = eventUtilProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.audioManager = audioManagerProvider.get();
    instance.eventService = eventServiceProvider.get();
  }

  /**
   * Sets only serviceUtil on an existing task; the other fields keep whatever they held.
   */
  public static void injectServiceUtil(
      SendAudioTask instance, Provider<ServiceUtil> serviceUtilProvider) {
    instance.serviceUtil = serviceUtilProvider.get();
  }

  public static void injectEventUtil(
      SendAudioTask instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }

  public static void injectAudioPlayer(
      SendAudioTask instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectAlertController(
      SendAudioTask instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  /**
   * Like its siblings, this reads one provider for one field, so a single dependency can be
   * replaced on a task already built.
   */
  public static void injectAudioManager(
      SendAudioTask instance, Provider<AudioManager> audioManagerProvider) {
    instance.audioManager = audioManagerProvider.get();
  }

  /**
   * Replaces just the event service, which doInBackground uses to build the speech call.
   */
  public static void injectEventService(
      SendAudioTask instance, Provider<EventService> eventServiceProvider) {
    instance.eventService = eventServiceProvider.get();
  }
}
