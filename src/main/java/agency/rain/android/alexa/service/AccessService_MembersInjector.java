/*
 * Fills the ten injectable fields of an AccessService from ten Dagger providers. The constructor,
 * or the create factory, stores one Provider per dependency, and nothing is resolved then.
 * injectMembers later asks every provider for a value and writes it straight into the matching
 * field of the service. The static inject methods do the same for one field at a time, so a caller
 * can set a single dependency without running the whole injector. These direct writes need
 * AccessService to keep the fields non-private and in this package.
 */
package agency.rain.android.alexa.service;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds providers rather than values, so one instance can be reused for many
 * AccessService objects, each injectMembers call asking the providers again.
 */
public final class AccessService_MembersInjector implements MembersInjector<AccessService> {
  /**
   * Each provider field pairs with the AccessService field of the same name and is final, set once
   * in the constructor.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<PendingIntentUtil> pendingIntentUtilProvider;

  private final Provider<AccessController> accessControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<RecognizerController> recognizerControllerProvider;

  private final Provider<ToneUtil> toneUtilProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public AccessService_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    // These null checks are Java assert statements, so they only run when the JVM has assertions
    // enabled; otherwise a null provider is stored and only fails with a NullPointerException when
    // its get() is called.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert pendingIntentUtilProvider != null;
    this.pendingIntentUtilProvider = pendingIntentUtilProvider;
    assert accessControllerProvider != null;
    this.accessControllerProvider = accessControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert recognizerControllerProvider != null;
    this.recognizerControllerProvider = recognizerControllerProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<AccessService> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new AccessService_MembersInjector(
        playbackControllerProvider,
        internalIntentsProvider,
        pendingIntentUtilProvider,
        accessControllerProvider,
        serviceControllerProvider,
        audioPlayerProvider,
        recognizerControllerProvider,
        toneUtilProvider,
        appPrefsProvider,
        notificationManagerProvider);
  }

  @Override
  public void injectMembers(AccessService instance) {
    // A null target is rejected before any provider is touched, so a bad call never triggers a
    // get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws partway through, the fields
    // already written stay set and the rest keep their old values.
    instance.playbackController = playbackControllerProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
    instance.accessController = accessControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    instance.recognizerController = recognizerControllerProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field methods have no null check on instance; by Java's
   * assignment order the provider's get() still runs before the write throws NullPointerException
   * on a null instance.
   */
  public static void injectPlaybackController(
      AccessService instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectInternalIntents(
      AccessService instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }

  public static void injectPendingIntentUtil(
      AccessService instance, Provider<PendingIntentUtil> pendingIntentUtilProvider) {
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
  }

  public static void injectAccessController(
      AccessService instance, Provider<AccessController> accessControllerProvider) {
    instance.accessController = accessControllerProvider.get();
  }

  public static void injectServiceController(
      AccessService instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectAudioPlayer(
      AccessService instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectRecognizerController(
      AccessService instance, Provider<RecognizerController> recognizerControllerProvider) {
    instance.recognizerController = recognizerControllerProvider.get();
  }

  public static void injectToneUtil(
      AccessService instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }

  public static void injectAppPrefs(
      AccessService instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectNotificationManager(
      AccessService instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }
}
