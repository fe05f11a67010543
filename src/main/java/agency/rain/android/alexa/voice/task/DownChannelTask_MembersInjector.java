/*
 * Sets the nine injected fields of a DownChannelTask: two declared in BaseTask and seven in the
 * task itself. The factory runs injectMembers right after construction; the static methods set the
 * task's own fields one at a time from a provider passed in. serviceController is not among them,
 * since init sets it. Fields are assigned directly, so they must stay visible to this package.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.ResponseUtil;

import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used by the factory for every new task, so one injector serves many channel tasks over the app's
 * life.
 */
public final class DownChannelTask_MembersInjector implements MembersInjector<DownChannelTask> {
  /**
   * authorizationController and playbackController go to BaseTask's fields; the other seven are
   * the task's own.
   */
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<EventService> eventServiceProvider;
  private final Provider<ResponseUtil> responseUtilProvider;
  private final Provider<EventUtil> eventUtilProvider;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<Prefs> prefsProvider;

  public DownChannelTask_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<EventService> eventServiceProvider,
      Provider<ResponseUtil> responseUtilProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first
    // injectMembers.
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert eventServiceProvider != null;
    this.eventServiceProvider = eventServiceProvider;
    assert responseUtilProvider != null;
    this.responseUtilProvider = responseUtilProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DownChannelTask> create(
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<EventService> eventServiceProvider,
      Provider<ResponseUtil> responseUtilProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {
    return new DownChannelTask_MembersInjector(
        authorizationControllerProvider,
        playbackControllerProvider,
        eventServiceProvider,
        responseUtilProvider,
        eventUtilProvider,
        audioPlayerProvider,
        alertControllerProvider,
        audioManagerProvider,
        prefsProvider);
  }

  /**
   * All nine fields must be set before execute or closeConnection; doInBackground reads them on an
   * io thread and closeConnection reads prefs.
   */
  @Override
  public void injectMembers(DownChannelTask instance) {
    // Rejects null before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The token from authorizationController decides whether the channel opens at all; without one
    // doInBackground returns false and no reconnect follows.
    instance.authorizationController = authorizationControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    // eventService opens the long GET; responseUtil then finds the boundary and reads the parts.
    instance.eventService = eventServiceProvider.get();
    instance.responseUtil = responseUtilProvider.get();
    instance.eventUtil = eventUtilProvider.get();
    // audioPlayer, alertController and audioManager are read when the SynchronizeState context is
    // built after the channel opens, so all three must be set even if no directive ever arrives.
    instance.audioPlayer = audioPlayerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.audioManager = audioManagerProvider.get();
    // prefs decides in closeConnection whether an unforced close is refused for an
    // always-connected channel.
    instance.prefs = prefsProvider.get();
  }

  /**
   * Single-field setters for the task's own fields; none checks instance for null, and BaseTask's
   * two fields are set only by injectMembers.
   */
  public static void injectEventService(
      DownChannelTask instance, Provider<EventService> eventServiceProvider) {
    instance.eventService = eventServiceProvider.get();
  }

  public static void injectResponseUtil(
      DownChannelTask instance, Provider<ResponseUtil> responseUtilProvider) {
    instance.responseUtil = responseUtilProvider.get();
  }

  public static void injectEventUtil(
      DownChannelTask instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }

  public static void injectAudioPlayer(
      DownChannelTask instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectAlertController(
      DownChannelTask instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectAudioManager(
      DownChannelTask instance, Provider<AudioManager> audioManagerProvider) {
    instance.audioManager = audioManagerProvider.get();
  }

  public static void injectPrefs(
      DownChannelTask instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
