/*
 * Fills the injected fields of a SettingsFragment from thirteen providers given once at
 * construction. In injectMembers, eleven fields each get one instance pulled from their provider
 * at that moment. The two task fields get the provider itself, so the fragment can take a new task
 * each time it needs one. Each static inject method sets one field in the same way, for callers
 * that set fields one at a time.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.task.PreferenceNameTask;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * The providers are kept rather than their values, so every injectMembers call asks them again;
   * whether that gives a shared or a new object depends on how each provider is bound.
   */
  private final Provider<UiUtils> uiUtilsProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<AppPrefs> appPrefsProvider;
  private final Provider<ExternalIntents> externalIntentsProvider;
  private final Provider<PreferenceNameTask> preferenceNameTaskProvider;
  private final Provider<AuthorizationController> authManagerProvider;
  private final Provider<AlertController> alertControllerProvider;
  private final Provider<LocaleController> localeControllerProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<ToneUtil> toneUtilProvider;
  private final Provider<RecognizerController> recognizerControllerProvider;
  private final Provider<PromotionsTask> promotionsTaskProvider;

  /**
   * Parameter order matches the field order, and each provider goes to the field of the same name.
   */
  public SettingsFragment_MembersInjector(
      Provider<UiUtils> uiUtilsProvider,
      Provider<Prefs> prefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<PreferenceNameTask> preferenceNameTaskProvider,
      Provider<AuthorizationController> authManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<PromotionsTask> promotionsTaskProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored as is and first fails when injectMembers calls get on it.
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert externalIntentsProvider != null;
    this.externalIntentsProvider = externalIntentsProvider;
    assert preferenceNameTaskProvider != null;
    this.preferenceNameTaskProvider = preferenceNameTaskProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert localeControllerProvider != null;
    this.localeControllerProvider = localeControllerProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert recognizerControllerProvider != null;
    this.recognizerControllerProvider = recognizerControllerProvider;
    assert promotionsTaskProvider != null;
    this.promotionsTaskProvider = promotionsTaskProvider;
  }

  /**
   * Builds an injector from the same thirteen providers in the same order and returns it as the
   * MembersInjector interface, adding nothing to the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<UiUtils> uiUtilsProvider,
      Provider<Prefs> prefsProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<ExternalIntents> externalIntentsProvider,
      Provider<PreferenceNameTask> preferenceNameTaskProvider,
      Provider<AuthorizationController> authManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<RecognizerController> recognizerControllerProvider,
      Provider<PromotionsTask> promotionsTaskProvider) {
    return new SettingsFragment_MembersInjector(
        uiUtilsProvider,
        prefsProvider,
        appPrefsProvider,
        externalIntentsProvider,
        preferenceNameTaskProvider,
        authManagerProvider,
        alertControllerProvider,
        localeControllerProvider,
        networkUtilProvider,
        serviceControllerProvider,
        toneUtilProvider,
        recognizerControllerProvider,
        promotionsTaskProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target fails at once with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens once per injection, so the fragment keeps whichever instance the provider
    // gave at that moment.
    instance.uiUtils = uiUtilsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.appPrefs = appPrefsProvider.get();
    instance.externalIntents = externalIntentsProvider.get();
    // Assigned without calling get, so the fragment can take a task per title update instead of
    // sharing one task object.
    instance.preferenceNameTaskProvider = preferenceNameTaskProvider;
    instance.authManager = authManagerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.localeController = localeControllerProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.recognizerController = recognizerControllerProvider.get();
    // Also kept as a provider; the fragment takes and executes a new task after each successful
    // event.
    instance.promotionsTaskProvider = promotionsTaskProvider;
  }

  /**
   * Sets one field exactly as injectMembers does; there is no null check here, so a null instance
   * throws a NullPointerException on assignment.
   */
  public static void injectUiUtils(SettingsFragment instance, Provider<UiUtils> uiUtilsProvider) {
    instance.uiUtils = uiUtilsProvider.get();
  }

  public static void injectPrefs(SettingsFragment instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectAppPrefs(SettingsFragment instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectExternalIntents(
      SettingsFragment instance, Provider<ExternalIntents> externalIntentsProvider) {
    instance.externalIntents = externalIntentsProvider.get();
  }

  /**
   * Like injectMembers, stores the provider itself rather than an instance.
   */
  public static void injectPreferenceNameTaskProvider(
      SettingsFragment instance,
      Provider<PreferenceNameTask> preferenceNameTaskProvider) {
    instance.preferenceNameTaskProvider = preferenceNameTaskProvider;
  }

  public static void injectAuthManager(
      SettingsFragment instance, Provider<AuthorizationController> authManagerProvider) {
    instance.authManager = authManagerProvider.get();
  }

  public static void injectAlertController(
      SettingsFragment instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectLocaleController(
      SettingsFragment instance, Provider<LocaleController> localeControllerProvider) {
    instance.localeController = localeControllerProvider.get();
  }

  public static void injectNetworkUtil(
      SettingsFragment instance, Provider<NetworkUtil> networkUtilProvider) {
    instance.networkUtil = networkUtilProvider.get();
  }

  public static void injectServiceController(
      SettingsFragment instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectToneUtil(
      SettingsFragment instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }

  public static void injectRecognizerController(
      SettingsFragment instance, Provider<RecognizerController> recognizerControllerProvider) {
    instance.recognizerController = recognizerControllerProvider.get();
  }

  /**
   * Stores the provider, matching how injectMembers treats the promotions task.
   */
  public static void injectPromotionsTaskProvider(
      SettingsFragment instance, Provider<PromotionsTask> promotionsTaskProvider) {
    instance.promotionsTaskProvider = promotionsTaskProvider;
  }
}
