/*
 * Fills eleven fields of an AlertService from providers given at construction. The constructor, or
 * create, stores the providers; injectMembers then asks each one once and writes its result into
 * the matching field, in the order the fields are declared. The static inject methods set one
 * field at a time from a provider passed in, without using the stored ones. Fields are assigned
 * directly, so AlertService must keep them visible to this package.
 */
package agency.rain.android.alexa.voice.service;

import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;
import agency.rain.android.alexa.voice.util.RingtoneUtil;

import android.app.NotificationManager;
import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so a component can take an AlertService it did not
 * construct itself and set its fields after the fact.
 */
public final class AlertService_MembersInjector implements MembersInjector<AlertService> {
  /**
   * The provider is kept, not its value, so every injectMembers call does a fresh get(); whether
   * that yields a new object or a shared one depends on how the provider is bound.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<PendingIntentUtil> pendingIntentUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<EventUtil> eventUtilProvider;

  private final Provider<RingtoneUtil> ringtoneUtilProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public AlertService_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<Prefs> prefsProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<RingtoneUtil> ringtoneUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored and first shows up as a NullPointerException inside injectMembers.
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert pendingIntentUtilProvider != null;
    this.pendingIntentUtilProvider = pendingIntentUtilProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert ringtoneUtilProvider != null;
    this.ringtoneUtilProvider = ringtoneUtilProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * Takes the providers in the constructor's order and only forwards them, returning the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<AlertService> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<Prefs> prefsProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<RingtoneUtil> ringtoneUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new AlertService_MembersInjector(
        notificationManagerProvider,
        alertControllerProvider,
        playbackControllerProvider,
        alertManagerProvider,
        pendingIntentUtilProvider,
        prefsProvider,
        serviceControllerProvider,
        eventUtilProvider,
        ringtoneUtilProvider,
        audioPlayerProvider,
        audioManagerProvider);
  }

  /**
   * Providers are asked one after another; if a get() throws, the fields before it are already set
   * and the fields after it keep whatever they held.
   */
  @Override
  public void injectMembers(AlertService instance) {
    // Rejects null before any provider is asked, so a failed call leaves no provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationManager = notificationManagerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    instance.alertManager = alertManagerProvider.get();
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
    instance.prefs = prefsProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.eventUtil = eventUtilProvider.get();
    instance.ringtoneUtil = ringtoneUtilProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    instance.audioManager = audioManagerProvider.get();
  }

  /**
   * Each static method sets one field from the provider it is given, for callers that need a
   * single member filled without the whole injector; none of them checks instance for null.
   */
  public static void injectNotificationManager(
      AlertService instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static void injectAlertController(
      AlertService instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectPlaybackController(
      AlertService instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectAlertManager(
      AlertService instance, Provider<AlertManager> alertManagerProvider) {
    instance.alertManager = alertManagerProvider.get();
  }

  public static void injectPendingIntentUtil(
      AlertService instance, Provider<PendingIntentUtil> pendingIntentUtilProvider) {
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
  }

  public static void injectPrefs(
      AlertService instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectServiceController(
      AlertService instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectEventUtil(
      AlertService instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }

  public static void injectRingtoneUtil(
      AlertService instance, Provider<RingtoneUtil> ringtoneUtilProvider) {
    instance.ringtoneUtil = ringtoneUtilProvider.get();
  }

  public static void injectAudioPlayer(
      AlertService instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectAudioManager(
      AlertService instance, Provider<AudioManager> audioManagerProvider) {
    instance.audioManager = audioManagerProvider.get();
  }
}
