/*
 * Fills the eleven service fields of a ControlFragment from Dagger Providers. The constructor, or
 * the static create factory that forwards to it, keeps one Provider per field in final fields.
 * injectMembers then calls get on each of them in a fixed order and writes the result straight
 * into the fragment's fields. The static inject methods each set a single field from a Provider
 * passed in by the caller and leave the stored ones alone. Because get is called on every
 * injection, whether two fragments share one object depends on how each Provider is scoped.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the eleven Providers, so one instance can inject any number of fragments,
 * and each injectMembers call asks the Providers afresh.
 */
public final class ControlFragment_MembersInjector implements MembersInjector<ControlFragment> {
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<ExternalIntents> externalIntentsProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<ToneUtil> toneUtilProvider;

  private final Provider<RecognizerController> recognizerControllerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<EventUtil> eventUtilProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null Provider is stored
   * as is and fails with a NullPointerException only when injectMembers calls get on it.
   */
  public ControlFragment_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider) {
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert externalIntentsProvider != null;
    this.externalIntentsProvider = externalIntentsProvider;
    assert analyticsControllerProvider != null;
    this.analyticsControllerProvider = analyticsControllerProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert recognizerControllerProvider != null;
    this.recognizerControllerProvider = recognizerControllerProvider;
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
  }

  /**
   * Static factory that passes its arguments, in the same order, to the constructor and returns
   * the result typed as the MembersInjector interface.
   */
  public static MembersInjector<ControlFragment> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider) {
    return new ControlFragment_MembersInjector(
        playbackControllerProvider,
        networkUtilProvider,
        externalIntentsProvider,
        analyticsControllerProvider,
        appPrefsProvider,
        uiUtilsProvider,
        toneUtilProvider,
        recognizerControllerProvider,
        commandManagerProvider,
        serviceControllerProvider,
        eventUtilProvider);
  }

  @Override
  public void injectMembers(ControlFragment instance) {
    // A null fragment is rejected before any Provider is asked for a value, so no get call runs
    // for an injection that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one by one in declaration order, so a failing get leaves a partly
    // injected fragment: if toneUtilProvider.get throws, the six fields above it are already set
    // and the four below keep their previous values.
    instance.playbackController = playbackControllerProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    instance.externalIntents = externalIntentsProvider.get();
    instance.analyticsController = analyticsControllerProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.uiUtils = uiUtilsProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.recognizerController = recognizerControllerProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.eventUtil = eventUtilProvider.get();
  }

  /**
   * Sets only the playback controller field and has no null check, unlike injectMembers; by Java's
   * assignment rules get runs before a null instance raises a NullPointerException.
   */
  public static void injectPlaybackController(
      ControlFragment instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectNetworkUtil(
      ControlFragment instance, Provider<NetworkUtil> networkUtilProvider) {
    instance.networkUtil = networkUtilProvider.get();
  }

  public static void injectExternalIntents(
      ControlFragment instance, Provider<ExternalIntents> externalIntentsProvider) {
    instance.externalIntents = externalIntentsProvider.get();
  }

  public static void injectAnalyticsController(
      ControlFragment instance, Provider<AnalyticsController> analyticsControllerProvider) {
    instance.analyticsController = analyticsControllerProvider.get();
  }

  /**
   * Like the other single-field helpers, it reads nothing from an injector instance, so the caller
   * chooses the Provider for this one field.
   */
  public static void injectAppPrefs(ControlFragment instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectUiUtils(ControlFragment instance, Provider<UiUtils> uiUtilsProvider) {
    instance.uiUtils = uiUtilsProvider.get();
  }

  public static void injectToneUtil(ControlFragment instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }

  public static void injectRecognizerController(
      ControlFragment instance,
      Provider<RecognizerController> recognizerControllerProvider) {
    instance.recognizerController = recognizerControllerProvider.get();
  }

  public static void injectCommandManager(
      ControlFragment instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectServiceController(
      ControlFragment instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectEventUtil(
      ControlFragment instance, Provider<EventUtil> eventUtilProvider) {
    // Together the eleven static helpers cover the same fields injectMembers sets, but they take
    // the Providers from the caller and skip the null check.
    instance.eventUtil = eventUtilProvider.get();
  }
}
