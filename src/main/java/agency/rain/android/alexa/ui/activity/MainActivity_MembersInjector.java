/*
 * Carries one provider for each of MainActivity's seventeen injected fields and writes them into
 * the activity in injectMembers. Sixteen fields receive the object their provider returns at
 * injection time. promotionsTaskProvider instead receives the provider, so MainActivity builds
 * tasks later on its own schedule. Fifteen fields also have a static helper that sets that one
 * field. mixpanelAPI and widgetController are set only through injectMembers.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.ShortcutController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.EventUtil;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's two fields, then MainActivity's own. promotionsTaskProvider keeps the
 * provider itself, so each get() there gives a new task.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<WidgetController> widgetControllerProvider;
  private final Provider<ExternalIntents> externalIntentsProvider;
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<AppPrefs> appPrefsProvider;
  private final Provider<AnalyticsController> analyticsControllerProvider;
  private final Provider<ShortcutController> shortcutControllerProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<ToneUtil> toneUtilProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<EventUtil> eventUtilProvider;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<UiUtils> uiUtilsProvider;
  /**
   * A PromotionsTask is an AsyncTask and can be executed only once, so MainActivity needs a source
   * of new tasks rather than a single injected one.
   */
  private final Provider<PromotionsTask> promotionsTaskProvider;
  private final Provider<InternalIntents> internalIntentsProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<CommandManager> commandManagerProvider;

  /**
   * The seventeen providers come in the same order as the fields. All are stored as given, and
   * none is read until injection.
   */
  public MainActivity_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ShortcutController> shortcutControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<PromotionsTask> promotionsTaskProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<Prefs> prefsProvider,
      Provider<CommandManager> commandManagerProvider) {
    // Asserts check only with assertions enabled. Otherwise a null provider is kept and surfaces
    // as a NullPointerException at its get() during injectMembers. The exception is
    // promotionsTaskProvider, which is copied without get(), so a null there reaches the activity
    // unnoticed.
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
    assert externalIntentsProvider != null;
    this.externalIntentsProvider = externalIntentsProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert analyticsControllerProvider != null;
    this.analyticsControllerProvider = analyticsControllerProvider;
    assert shortcutControllerProvider != null;
    this.shortcutControllerProvider = shortcutControllerProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;
    assert promotionsTaskProvider != null;
    this.promotionsTaskProvider = promotionsTaskProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ShortcutController> shortcutControllerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<EventUtil> eventUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<PromotionsTask> promotionsTaskProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<Prefs> prefsProvider,
      Provider<CommandManager> commandManagerProvider) {
    return new MainActivity_MembersInjector(
        mixpanelAPIProvider,
        widgetControllerProvider,
        externalIntentsProvider,
        authorizationControllerProvider,
        appPrefsProvider,
        analyticsControllerProvider,
        shortcutControllerProvider,
        playbackControllerProvider,
        toneUtilProvider,
        serviceControllerProvider,
        eventUtilProvider,
        audioPlayerProvider,
        uiUtilsProvider,
        promotionsTaskProvider,
        internalIntentsProvider,
        prefsProvider,
        commandManagerProvider);
  }

  /**
   * Any holder of a MembersInjector<MainActivity> fills the activity through this method alone,
   * and each call sets all seventeen fields.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Checked before any provider is read, so a null activity costs no lookups and fails with a
    // clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call overwrites all the fields. Injecting the same activity twice replaces each object
    // with whatever the providers return at the second call.
    instance.mixpanelAPI = mixpanelAPIProvider.get();
    instance.widgetController = widgetControllerProvider.get();
    instance.externalIntents = externalIntentsProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.analyticsController = analyticsControllerProvider.get();
    instance.shortcutController = shortcutControllerProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.eventUtil = eventUtilProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    instance.uiUtils = uiUtilsProvider.get();
    // No get() here: injection itself builds no PromotionsTask, and the activity calls get() on
    // the provider whenever it wants one to execute.
    instance.promotionsTaskProvider = promotionsTaskProvider;
    instance.internalIntents = internalIntentsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.commandManager = commandManagerProvider.get();
  }

  /**
   * Each static helper sets one field from its provider without the null check that injectMembers
   * makes. A null instance throws a NullPointerException at the field write, and no other field is
   * touched.
   */
  public static void injectExternalIntents(
      MainActivity instance, Provider<ExternalIntents> externalIntentsProvider) {
    instance.externalIntents = externalIntentsProvider.get();
  }

  public static void injectAuthorizationController(
      MainActivity instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }

  public static void injectAppPrefs(
      MainActivity instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectAnalyticsController(
      MainActivity instance, Provider<AnalyticsController> analyticsControllerProvider) {
    instance.analyticsController = analyticsControllerProvider.get();
  }

  public static void injectShortcutController(
      MainActivity instance, Provider<ShortcutController> shortcutControllerProvider) {
    instance.shortcutController = shortcutControllerProvider.get();
  }

  public static void injectPlaybackController(
      MainActivity instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectToneUtil(
      MainActivity instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }

  public static void injectServiceController(
      MainActivity instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectEventUtil(
      MainActivity instance, Provider<EventUtil> eventUtilProvider) {
    instance.eventUtil = eventUtilProvider.get();
  }

  public static void injectAudioPlayer(
      MainActivity instance, Provider<AudioPlayer> audioPlayerProvider) {
    instance.audioPlayer = audioPlayerProvider.get();
  }

  public static void injectUiUtils(
      MainActivity instance, Provider<UiUtils> uiUtilsProvider) {
    instance.uiUtils = uiUtilsProvider.get();
  }

  /**
   * Stores the provider unchanged, like injectMembers, so code that injects fields one at a time
   * still gives the activity a way to obtain tasks.
   */
  public static void injectPromotionsTaskProvider(
      MainActivity instance, Provider<PromotionsTask> promotionsTaskProvider) {
    instance.promotionsTaskProvider = promotionsTaskProvider;
  }

  public static void injectInternalIntents(
      MainActivity instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }

  public static void injectPrefs(
      MainActivity instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  /**
   * commandManager is the last field written in injectMembers and the last helper. Its value is
   * fetched from the provider at the moment of this call, like the other single-object fields.
   */
  public static void injectCommandManager(
      MainActivity instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }
}
