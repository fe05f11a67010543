/*
 * Builds the app's object graph and hands dependencies to objects the platform creates itself,
 * such as activities, fragments, services, receivers, widget providers and loaders. A Builder
 * collects four modules, and the constructor wires a provider or members injector for every type
 * in two ordered passes. Each inject method then pushes stored providers into a target's fields.
 * Providers wrapped in DoubleCheck hand out one shared instance per component, while the task
 * providers build a fresh object on every get. Dependency cycles through ServiceController,
 * AuthorizationController and DirectiveCheckTask are broken with DelegateFactory placeholders that
 * are pointed at the real provider once it exists.
 */
package agency.rain.android.alexa.inject;

import agency.rain.android.alexa.App;
import agency.rain.android.alexa.App_MembersInjector;
import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.InternalIntents_Factory;
import agency.rain.android.alexa.InternalIntents_MembersInjector;
import agency.rain.android.alexa.api.ValidateService;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.AccessController_Factory;
import agency.rain.android.alexa.controller.AccessController_MembersInjector;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.controller.AppAnalyticsController_Factory;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.controller.RecognizerController_Factory;
import agency.rain.android.alexa.controller.RecognizerController_MembersInjector;
import agency.rain.android.alexa.controller.ShortcutController;
import agency.rain.android.alexa.controller.ShortcutController_Factory;
import agency.rain.android.alexa.controller.ShortcutController_MembersInjector;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.controller.WidgetController_Factory;
import agency.rain.android.alexa.controller.WidgetController_MembersInjector;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.database.reverb.command.CommandManager_Factory;
import agency.rain.android.alexa.inject.module.ApiAppModule;
import agency.rain.android.alexa.inject.module.ApiAppModule_ProvideValidateServiceFactory;
import agency.rain.android.alexa.inject.module.ApplicationModule;
import agency.rain.android.alexa.inject.module.ApplicationModule_ProvideApplicationSharedPreferencesFactory;
import agency.rain.android.alexa.inject.module.ApplicationModule_ProvideDatabaseConfigFactory;
import agency.rain.android.alexa.inject.module.ApplicationModule_ProvidesAppWidgetManagerFactory;
import agency.rain.android.alexa.inject.module.ApplicationModule_ProvidesInputMethodManagerFactory;
import agency.rain.android.alexa.inject.module.ApplicationModule_ProvidesMixPanelFactory;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.prefs.AppPrefs_Factory;
import agency.rain.android.alexa.prefs.AppPrefs_MembersInjector;
import agency.rain.android.alexa.receiver.AccessReceiver;
import agency.rain.android.alexa.receiver.AccessReceiver_MembersInjector;
import agency.rain.android.alexa.service.AccessService;
import agency.rain.android.alexa.service.AccessService_MembersInjector;
import agency.rain.android.alexa.service.CommandWidgetFactory;
import agency.rain.android.alexa.service.CommandWidgetFactory_MembersInjector;
import agency.rain.android.alexa.service.ExternalService;
import agency.rain.android.alexa.service.ExternalService_MembersInjector;
import agency.rain.android.alexa.task.AccessTask;
import agency.rain.android.alexa.task.AccessTask_Factory;
import agency.rain.android.alexa.task.AccessTask_MembersInjector;
import agency.rain.android.alexa.task.PreferenceNameTask;
import agency.rain.android.alexa.task.PreferenceNameTask_Factory;
import agency.rain.android.alexa.task.PreferenceNameTask_MembersInjector;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.task.PromotionsTask_Factory;
import agency.rain.android.alexa.task.PromotionsTask_MembersInjector;
import agency.rain.android.alexa.task.WidgetTask;
import agency.rain.android.alexa.task.WidgetTask_Factory;
import agency.rain.android.alexa.task.WidgetTask_MembersInjector;
import agency.rain.android.alexa.ui.activity.AcknowledgementsActivity;
import agency.rain.android.alexa.ui.activity.AcknowledgementsActivity_MembersInjector;
import agency.rain.android.alexa.ui.activity.BaseActivity;
import agency.rain.android.alexa.ui.activity.BaseActivity_MembersInjector;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity_MembersInjector;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.LoginActivity_MembersInjector;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.activity.MainActivity_MembersInjector;
import agency.rain.android.alexa.ui.activity.SplashActivity;
import agency.rain.android.alexa.ui.activity.SplashActivity_MembersInjector;
import agency.rain.android.alexa.ui.adapter.AlertsAdapter;
import agency.rain.android.alexa.ui.adapter.CommandListAdapter;
import agency.rain.android.alexa.ui.adapter.CommandListAdapter_MembersInjector;
import agency.rain.android.alexa.ui.adapter.viewholder.AlertsViewHolder;
import agency.rain.android.alexa.ui.adapter.viewholder.AlertsViewHolder_MembersInjector;
import agency.rain.android.alexa.ui.adapter.viewholder.CommandListViewHolder;
import agency.rain.android.alexa.ui.fragment.AlertsFragment;
import agency.rain.android.alexa.ui.fragment.AlertsFragment_MembersInjector;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.ui.fragment.CommandListFragment_MembersInjector;
import agency.rain.android.alexa.ui.fragment.ControlFragment;
import agency.rain.android.alexa.ui.fragment.ControlFragment_MembersInjector;
import agency.rain.android.alexa.ui.fragment.InformationFragment;
import agency.rain.android.alexa.ui.fragment.InformationFragment_MembersInjector;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.ui.fragment.SettingsFragment_MembersInjector;
import agency.rain.android.alexa.ui.fragment.SuggestionFragment;
import agency.rain.android.alexa.ui.fragment.SuggestionFragment_MembersInjector;
import agency.rain.android.alexa.ui.loader.AlertListLoader;
import agency.rain.android.alexa.ui.loader.AlertListLoader_MembersInjector;
import agency.rain.android.alexa.ui.loader.CommandTypeListLoader;
import agency.rain.android.alexa.ui.loader.CommandTypeListLoader_MembersInjector;
import agency.rain.android.alexa.ui.loader.PromotedListLoader;
import agency.rain.android.alexa.ui.loader.PromotedListLoader_MembersInjector;
import agency.rain.android.alexa.ui.portal.ActivityPortal;
import agency.rain.android.alexa.ui.portal.ActivityPortal_MembersInjector;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider_MembersInjector;
import agency.rain.android.alexa.ui.widget.ControlWidgetProvider;
import agency.rain.android.alexa.ui.widget.ControlWidgetProvider_MembersInjector;
import agency.rain.android.alexa.utils.KeyboardUtil;
import agency.rain.android.alexa.utils.KeyboardUtil_Factory;
import agency.rain.android.alexa.utils.KeyboardUtil_MembersInjector;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.ToneUtil_Factory;
import agency.rain.android.alexa.utils.ToneUtil_MembersInjector;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.utils.UiUtils_Factory;
import agency.rain.android.alexa.utils.UiUtils_MembersInjector;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.ExternalIntents_Factory;
import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.VoiceApp_MembersInjector;
import agency.rain.android.alexa.voice.api.ApiInterceptor;
import agency.rain.android.alexa.voice.api.ApiInterceptor_Factory;
import agency.rain.android.alexa.voice.api.ApiInterceptor_MembersInjector;
import agency.rain.android.alexa.voice.api.DirectiveResponseBodyConverter;
import agency.rain.android.alexa.voice.api.DirectiveResponseBodyConverter_MembersInjector;
import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.api.MessageConverterFactory;
import agency.rain.android.alexa.voice.api.MessageConverterFactory_MembersInjector;
import agency.rain.android.alexa.voice.api.PingService;
import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.controller.TtsController;
import agency.rain.android.alexa.voice.database.AppDatabaseConfig;
import agency.rain.android.alexa.voice.database.AppDatabaseConfig_Factory;
import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.database.DatabaseManager_Factory;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager_Factory;
import agency.rain.android.alexa.voice.inject.module.ApiModule;
import agency.rain.android.alexa.voice.inject.module.ApiModule_ProvideEventServiceFactory;
import agency.rain.android.alexa.voice.inject.module.ApiModule_ProvidesDirectiveMapperFactory;
import agency.rain.android.alexa.voice.inject.module.ApiModule_ProvidesEventClientFactory;
import agency.rain.android.alexa.voice.inject.module.ApiModule_ProvidesPingServiceFactory;
import agency.rain.android.alexa.voice.inject.module.ApiModule_ProvidesTokenServiceFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvideLibrarySharedPreferencesFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvideNotificationManagerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAlarmManagerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAlertControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAnalyticsControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAnalyticsManagerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesApplicationContextFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAudioManagerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAudioPlayerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesAuthControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesConnectivityManagerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesIsDebugFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesJobSchedulerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesLocaleControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesPlaybackControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesResourcesFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesServiceControllerFactory;
import agency.rain.android.alexa.voice.inject.module.LibraryModule_ProvidesTtsControllerFactory;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.prefs.Prefs_Factory;
import agency.rain.android.alexa.voice.prefs.Prefs_MembersInjector;
import agency.rain.android.alexa.voice.receiver.AlarmReceiver;
import agency.rain.android.alexa.voice.receiver.AlarmReceiver_MembersInjector;
import agency.rain.android.alexa.voice.receiver.CancelTimerReceiver;
import agency.rain.android.alexa.voice.receiver.CancelTimerReceiver_MembersInjector;
import agency.rain.android.alexa.voice.receiver.StartupReceiver;
import agency.rain.android.alexa.voice.receiver.StartupReceiver_MembersInjector;
import agency.rain.android.alexa.voice.receiver.StopAlertReceiver;
import agency.rain.android.alexa.voice.receiver.StopAlertReceiver_MembersInjector;
import agency.rain.android.alexa.voice.service.AlertService;
import agency.rain.android.alexa.voice.service.AlertService_MembersInjector;
import agency.rain.android.alexa.voice.service.DownChannelService;
import agency.rain.android.alexa.voice.service.DownChannelService_MembersInjector;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask_Factory;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask_MembersInjector;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask_Factory;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask_MembersInjector;
import agency.rain.android.alexa.voice.task.DownChannelTask;
import agency.rain.android.alexa.voice.task.DownChannelTask_Factory;
import agency.rain.android.alexa.voice.task.DownChannelTask_MembersInjector;
import agency.rain.android.alexa.voice.task.PingTask;
import agency.rain.android.alexa.voice.task.PingTask_Factory;
import agency.rain.android.alexa.voice.task.PingTask_MembersInjector;
import agency.rain.android.alexa.voice.task.ResetNetworkTask;
import agency.rain.android.alexa.voice.task.ResetNetworkTask_Factory;
import agency.rain.android.alexa.voice.task.ResetNetworkTask_MembersInjector;
import agency.rain.android.alexa.voice.task.SendAudioTask;
import agency.rain.android.alexa.voice.task.SendAudioTask_Factory;
import agency.rain.android.alexa.voice.task.SendAudioTask_MembersInjector;
import agency.rain.android.alexa.voice.task.SendEventTask;
import agency.rain.android.alexa.voice.task.SendEventTask_Factory;
import agency.rain.android.alexa.voice.task.SendEventTask_MembersInjector;
import agency.rain.android.alexa.voice.task.SendTextTask;
import agency.rain.android.alexa.voice.task.SendTextTask_Factory;
import agency.rain.android.alexa.voice.task.SendTextTask_MembersInjector;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.EventUtil_Factory;
import agency.rain.android.alexa.voice.util.NetworkUtil;
import agency.rain.android.alexa.voice.util.NetworkUtil_Factory;
import agency.rain.android.alexa.voice.util.NetworkUtil_MembersInjector;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil_Factory;
import agency.rain.android.alexa.voice.util.ResponseUtil;
import agency.rain.android.alexa.voice.util.ResponseUtil_Factory;
import agency.rain.android.alexa.voice.util.RingtoneUtil;
import agency.rain.android.alexa.voice.util.RingtoneUtil_Factory;
import agency.rain.android.alexa.voice.util.ServiceUtil;
import agency.rain.android.alexa.voice.util.ServiceUtil_Factory;
import agency.rain.android.alexa.voice.util.ServiceUtil_MembersInjector;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.dbtools.android.domain.config.DatabaseConfig;

/**
 * Only the nested Builder can create this component, because the constructor is private. Every
 * field below is assigned during construction by initialize and initialize2. Three of them are
 * replaced once within initialize, where a placeholder gives way to the real provider. After
 * construction, the fields are only read by the inject methods.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Supplies the database configuration for the voice-side DatabaseManager. It is kept apart from
   * provideDatabaseConfigProvider, which feeds the second DatabaseManager.
   */
  private Provider<AppDatabaseConfig> appDatabaseConfigProvider;

  /**
   * This is the voice package DatabaseManager, built from appDatabaseConfigProvider. The
   * same-named app package class lives in databaseManagerProvider2, so the two must not be
   * confused when rewiring.
   */
  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<AlertManager> alertManagerProvider;

  /**
   * This is the root of the graph. Nearly every platform service provider below is created from
   * this single Application instance, which the library module returns.
   */
  private Provider<Application> providesApplicationContextProvider;

  private Provider<ConnectivityManager> providesConnectivityManagerProvider;

  private MembersInjector<NetworkUtil> networkUtilMembersInjector;

  /**
   * This is one cached NetworkUtil shared by ServiceUtil, UiUtils, the login screen, fragments,
   * tasks and widget code.
   */
  private Provider<NetworkUtil> networkUtilProvider;

  private Provider<JobScheduler> providesJobSchedulerProvider;

  private MembersInjector<ResetNetworkTask> resetNetworkTaskMembersInjector;

  /**
   * This provider is not wrapped in DoubleCheck, so every get builds and injects a new
   * ResetNetworkTask. For example, two calls made by PlaybackController yield two distinct tasks.
   */
  private Provider<ResetNetworkTask> resetNetworkTaskProvider;

  /**
   * This provider is left unscoped, so each get asks the library module again for the debug flag
   * rather than caching the first answer.
   */
  private Provider<Boolean> providesIsDebugProvider;

  private Provider<AnalyticsController> providesAnalyticsControllerProvider;

  private MembersInjector<Prefs> prefsMembersInjector;

  private Provider<Prefs> prefsProvider;

  private Provider<Resources> providesResourcesProvider;

  private Provider<RingtoneUtil> ringtoneUtilProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<AlarmManager> providesAlarmManagerProvider;

  private Provider<ObjectMapper> providesDirectiveMapperProvider;

  private Provider<PendingIntentUtil> pendingIntentUtilProvider;

  private Provider<EventUtil> eventUtilProvider;

  private Provider<AlertController> providesAlertControllerProvider;

  private Provider<PlaybackController> providesPlaybackControllerProvider;

  private Provider<OkHttpClient> providesEventClientProvider;

  private Provider<EventService> provideEventServiceProvider;

  /**
   * This field first holds a DelegateFactory placeholder and is later overwritten with the real
   * cached provider. Consumers wired before the swap keep the placeholder, which forwards to the
   * real provider, so all of them still share one ServiceController.
   */
  private Provider<ServiceController> providesServiceControllerProvider;

  /**
   * These are the library-level preferences used by Prefs. The app-level preferences used by
   * AppPrefs come from provideApplicationSharedPreferencesProvider, which is a separate provider
   * of the same type.
   */
  private Provider<SharedPreferences> provideLibrarySharedPreferencesProvider;

  private MembersInjector<ServiceUtil> serviceUtilMembersInjector;

  private Provider<ServiceUtil> serviceUtilProvider;

  private Provider<TokenService> providesTokenServiceProvider;

  private Provider<LocaleController> providesLocaleControllerProvider;

  private MembersInjector<CheckLoggedInTask> checkLoggedInTaskMembersInjector;

  private Provider<CheckLoggedInTask> checkLoggedInTaskProvider;

  /**
   * This field first holds a DelegateFactory placeholder, because AuthorizationController needs
   * DirectiveCheckTask before DirectiveCheckTask can be built. It is later replaced by the
   * unscoped factory, so each get yields a new task.
   */
  private Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  /**
   * This field first holds a placeholder so that the send, ping and down-channel tasks can be
   * wired before the real AuthorizationController provider exists. The real provider is cached and
   * stored here later.
   */
  private Provider<AuthorizationController> providesAuthControllerProvider;

  private MembersInjector<DirectiveCheckTask> directiveCheckTaskMembersInjector;

  private Provider<MobileAnalyticsManager> providesAnalyticsManagerProvider;

  private MembersInjector<VoiceApp> voiceAppMembersInjector;

  private MembersInjector<DownChannelService> downChannelServiceMembersInjector;

  private MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;

  private MembersInjector<CancelTimerReceiver> cancelTimerReceiverMembersInjector;

  private MembersInjector<StartupReceiver> startupReceiverMembersInjector;

  private MembersInjector<StopAlertReceiver> stopAlertReceiverMembersInjector;

  private MembersInjector<DirectiveResponseBodyConverter> directiveResponseBodyConverterMembersInjector;

  private MembersInjector<MessageConverterFactory> messageConverterFactoryMembersInjector;

  private MembersInjector<AlertService> alertServiceMembersInjector;

  private MembersInjector<SendAudioTask> sendAudioTaskMembersInjector;

  /**
   * This provider is unscoped, like the other task providers, so each get returns a newly
   * constructed and injected SendAudioTask.
   */
  private Provider<SendAudioTask> sendAudioTaskProvider;

  private MembersInjector<SendEventTask> sendEventTaskMembersInjector;

  private Provider<SendEventTask> sendEventTaskProvider;

  private MembersInjector<SendTextTask> sendTextTaskMembersInjector;

  private Provider<SendTextTask> sendTextTaskProvider;

  private MembersInjector<PingTask> pingTaskMembersInjector;

  private Provider<PingTask> pingTaskProvider;

  private Provider<ResponseUtil> responseUtilProvider;

  private MembersInjector<DownChannelTask> downChannelTaskMembersInjector;

  private Provider<DownChannelTask> downChannelTaskProvider;

  private MembersInjector<ApiInterceptor> apiInterceptorMembersInjector;

  private Provider<ApiInterceptor> apiInterceptorProvider;

  private Provider<AudioManager> providesAudioManagerProvider;

  private Provider<TtsController> providesTtsControllerProvider;

  private Provider<PingService> providesPingServiceProvider;

  private Provider<AudioPlayer> providesAudioPlayerProvider;

  private MembersInjector<ToneUtil> toneUtilMembersInjector;

  private Provider<ToneUtil> toneUtilProvider;

  private Provider<MixpanelAPI> providesMixPanelProvider;

  private Provider<WidgetController> widgetControllerProvider;

  private MembersInjector<App> appMembersInjector;

  private Provider<SharedPreferences> provideApplicationSharedPreferencesProvider;

  private Provider<InputMethodManager> providesInputMethodManagerProvider;

  private Provider<KeyboardUtil> keyboardUtilProvider;

  private MembersInjector<AlertsFragment> alertsFragmentMembersInjector;

  private MembersInjector<PromotedListLoader> promotedListLoaderMembersInjector;

  private MembersInjector<AlertsViewHolder> alertsViewHolderMembersInjector;

  private MembersInjector<AlertListLoader> alertListLoaderMembersInjector;

  private MembersInjector<InternalIntents> internalIntentsMembersInjector;

  private Provider<InternalIntents> internalIntentsProvider;

  private MembersInjector<ShortcutController> shortcutControllerMembersInjector;

  private Provider<ShortcutController> shortcutControllerProvider;

  private MembersInjector<CommandListFragment> commandListFragmentMembersInjector;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private MembersInjector<PromotionsTask> promotionsTaskMembersInjector;

  private Provider<PromotionsTask> promotionsTaskProvider;

  private Provider<AccessController> accessControllerProvider;

  private MembersInjector<WidgetController> widgetControllerMembersInjector;

  private Provider<AppWidgetManager> providesAppWidgetManagerProvider;

  private Provider<RecognizerController> recognizerControllerProvider;

  private MembersInjector<RecognizerController> recognizerControllerMembersInjector;

  private Provider<AppPrefs> appPrefsProvider;

  private MembersInjector<AppPrefs> appPrefsMembersInjector;

  private Provider<ExternalIntents> externalIntentsProvider;

  /**
   * This CommandManager is backed by databaseManagerProvider2, the app package database. It is not
   * backed by the voice database that holds alerts.
   */
  private Provider<CommandManager> commandManagerProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<PreferenceNameTask> preferenceNameTaskProvider;

  private MembersInjector<PreferenceNameTask> preferenceNameTaskMembersInjector;

  private MembersInjector<ControlFragment> controlFragmentMembersInjector;

  private MembersInjector<SuggestionFragment> suggestionFragmentMembersInjector;

  private MembersInjector<CommandListAdapter> commandListAdapterMembersInjector;

  private MembersInjector<CommandTypeListLoader> commandTypeListLoaderMembersInjector;

  private MembersInjector<KeyboardUtil> keyboardUtilMembersInjector;

  private MembersInjector<CustomCommandActivity> customCommandActivityMembersInjector;

  private MembersInjector<AcknowledgementsActivity> acknowledgementsActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<WidgetTask> widgetTaskProvider;

  private MembersInjector<WidgetTask> widgetTaskMembersInjector;

  private Provider<UiUtils> uiUtilsProvider;

  private MembersInjector<UiUtils> uiUtilsMembersInjector;

  private MembersInjector<AccessTask> accessTaskMembersInjector;

  private Provider<AccessTask> accessTaskProvider;

  private Provider<AppAnalyticsController> appAnalyticsControllerProvider;

  private MembersInjector<AccessReceiver> accessReceiverMembersInjector;

  private MembersInjector<ExternalService> externalServiceMembersInjector;

  private MembersInjector<AccessController> accessControllerMembersInjector;

  private Provider<ValidateService> provideValidateServiceProvider;

  private MembersInjector<AccessService> accessServiceMembersInjector;

  private MembersInjector<ActivityPortal> activityPortalMembersInjector;

  private MembersInjector<CommandWidgetFactory> commandWidgetFactoryMembersInjector;

  private MembersInjector<ControlWidgetProvider> controlWidgetProviderMembersInjector;

  private MembersInjector<CommandWidgetProvider> commandWidgetProviderMembersInjector;

  /**
   * This is the configuration for the app package database. It comes from ApplicationModule,
   * whereas the voice database takes its configuration from AppDatabaseConfig.
   */
  private Provider<DatabaseConfig> provideDatabaseConfigProvider;

  private Provider<agency.rain.android.alexa.database.DatabaseManager> databaseManagerProvider2;

  /**
   * The assert only runs when assertions are enabled. initialize must finish before initialize2,
   * because the second pass reads fields that the first pass sets, such as
   * recognizerControllerMembersInjector, uiUtilsProvider and promotionsTaskProvider.
   */
  @SuppressWarnings("unchecked")
  private DaggerApplicationComponent(Builder builder) {    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each call returns a new Builder with no modules set, so a caller must supply LibraryModule
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is the rule here. Each factory captures the provider objects that exist when it is
   * created, so a field read before its assignment would be captured as null and fail only when it
   * is first resolved. The unchecked warnings come from the raw DelegateFactory casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result and returns it on every later get. Every provider built
    // from this one therefore sees the same Application.
    this.providesApplicationContextProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesApplicationContextFactory.create(builder.libraryModule));

    // This uses the cached context rather than the module directly, so the SharedPreferences are
    // derived from the same Application each time.
    this.provideLibrarySharedPreferencesProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideLibrarySharedPreferencesFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    this.providesResourcesProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesResourcesFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    // The injector holds the two providers and fills a Prefs instance's members when injectMembers
    // is called. It does not resolve them at this point.
    this.prefsMembersInjector =
        Prefs_MembersInjector.create(provideLibrarySharedPreferencesProvider, providesResourcesProvider);

    // Prefs_Factory constructs a Prefs and then runs the members injector on it. The DoubleCheck
    // wrapper makes that happen once, so ApiInterceptor, the services and several screens share
    // one Prefs.
    this.prefsProvider = DoubleCheck.provider(Prefs_Factory.create(prefsMembersInjector));

    this.providesAudioPlayerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAudioPlayerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    this.providesAudioManagerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAudioManagerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    this.appDatabaseConfigProvider =
        DoubleCheck.provider(AppDatabaseConfig_Factory.create(providesApplicationContextProvider));

    // The noOp injector means no members are injected after construction. The instance depends
    // only on the config passed to its factory. AlertManager below follows the same pattern on top
    // of this manager.
    this.databaseManagerProvider =
        DoubleCheck.provider(
            DatabaseManager_Factory.create(
                MembersInjectors.<DatabaseManager>noOp(), appDatabaseConfigProvider));

    this.alertManagerProvider =
        DoubleCheck.provider(
            AlertManager_Factory.create(
                MembersInjectors.<AlertManager>noOp(), databaseManagerProvider));

    this.providesJobSchedulerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesJobSchedulerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    // This has no dependencies, so the factory needs no arguments. DoubleCheck still makes it a
    // single shared instance.
    this.pendingIntentUtilProvider = DoubleCheck.provider(PendingIntentUtil_Factory.create());

    this.providesAlarmManagerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAlarmManagerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    this.eventUtilProvider = DoubleCheck.provider(EventUtil_Factory.create());

    // This placeholder stands in for ServiceController, because AlertController,
    // PlaybackController and the tasks need it before the real ServiceController provider, which
    // needs those tasks, can be built. Any get on it before setDelegatedProvider runs throws
    // IllegalStateException.
    this.providesServiceControllerProvider = new DelegateFactory<ServiceController>();

    // AlertController captures the ServiceController placeholder here. Resolving AlertController
    // is therefore only valid after initialize has reached setDelegatedProvider further down.
    this.providesAlertControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAlertControllerFactory.create(
                builder.libraryModule,
                providesApplicationContextProvider,
                providesServiceControllerProvider,
                alertManagerProvider,
                providesJobSchedulerProvider,
                pendingIntentUtilProvider,
                providesAlarmManagerProvider,
                eventUtilProvider));

    this.providesConnectivityManagerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesConnectivityManagerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    // NetworkUtil has a members injector because its ConnectivityManager is injected into a field
    // after construction. The factory below constructs the object and then applies this injector.
    this.networkUtilMembersInjector =
        NetworkUtil_MembersInjector.create(providesConnectivityManagerProvider);

    this.networkUtilProvider =
        DoubleCheck.provider(NetworkUtil_Factory.create(networkUtilMembersInjector));

    // This task receives only the ServiceController, through the placeholder. Its provider is not
    // cached, so each use gets a fresh, injected task.
    this.resetNetworkTaskMembersInjector = ResetNetworkTask_MembersInjector.create(providesServiceControllerProvider);

    this.resetNetworkTaskProvider = ResetNetworkTask_Factory.create(resetNetworkTaskMembersInjector);

    this.providesAnalyticsManagerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAnalyticsManagerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    // The debug flag provider is passed directly into the analytics controller factory, and later
    // into the VoiceApp and App injectors, without being cached.
    this.providesIsDebugProvider = LibraryModule_ProvidesIsDebugFactory.create(builder.libraryModule);

    this.providesAnalyticsControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAnalyticsControllerFactory.create(
                builder.libraryModule, providesAnalyticsManagerProvider, providesIsDebugProvider));

    // PlaybackController takes both the ServiceController placeholder and an unscoped
    // ResetNetworkTask provider. It can therefore obtain a new reset task each time it calls get.
    this.providesPlaybackControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesPlaybackControllerFactory.create(
                builder.libraryModule,
                providesApplicationContextProvider,
                providesServiceControllerProvider,
                providesAudioPlayerProvider,
                providesAudioManagerProvider,
                alertManagerProvider,
                providesAlertControllerProvider,
                eventUtilProvider,
                resetNetworkTaskProvider,
                prefsProvider,
                providesAnalyticsControllerProvider));

    // The JSON ObjectMapper is cached and shared by ServiceUtil, ResponseUtil and
    // MessageConverterFactory, so all of them parse directives with the same mapper configuration.
    this.providesDirectiveMapperProvider =
        DoubleCheck.provider(ApiModule_ProvidesDirectiveMapperFactory.create(builder.apiModule));

    this.serviceUtilMembersInjector =
        ServiceUtil_MembersInjector.create(
            providesDirectiveMapperProvider, networkUtilProvider);

    this.serviceUtilProvider =
        DoubleCheck.provider(ServiceUtil_Factory.create(serviceUtilMembersInjector));

    // ApiInterceptor depends only on Prefs. Because it is cached, the single interceptor is
    // attached to the event client below.
    this.apiInterceptorMembersInjector = ApiInterceptor_MembersInjector.create(prefsProvider);

    this.apiInterceptorProvider =
        DoubleCheck.provider(ApiInterceptor_Factory.create(apiInterceptorMembersInjector));

    // The OkHttpClient is built once around the shared interceptor. EventService, PingService and
    // ServiceController all receive this same client.
    this.providesEventClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesEventClientFactory.create(builder.apiModule, apiInterceptorProvider));

    // EventService combines the context, Prefs and the shared client. It is cached, so every send
    // task and the down-channel task talk through one service instance.
    this.provideEventServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideEventServiceFactory.create(
                builder.apiModule,
                providesApplicationContextProvider,
                prefsProvider,
                providesEventClientProvider));

    // This is the AuthorizationController placeholder. The tasks below capture it before the real
    // provider is built at the point where the cycle through ServiceController and
    // DirectiveCheckTask closes.
    this.providesAuthControllerProvider = new DelegateFactory<AuthorizationController>();

    // Each send task captures the auth placeholder and the cached playback, audio and alert
    // providers. Nothing is resolved until a task is actually created from its unscoped factory.
    this.sendAudioTaskMembersInjector =
        SendAudioTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            serviceUtilProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            providesAlertControllerProvider,
            providesAudioManagerProvider,
            provideEventServiceProvider);

    this.sendAudioTaskProvider = SendAudioTask_Factory.create(sendAudioTaskMembersInjector);

    // SendEventTask differs from SendAudioTask by one extra dependency, the ServiceController
    // placeholder, which it receives as the last argument.
    this.sendEventTaskMembersInjector =
        SendEventTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            serviceUtilProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            providesAlertControllerProvider,
            providesAudioManagerProvider,
            provideEventServiceProvider,
            providesServiceControllerProvider);

    this.sendEventTaskProvider = SendEventTask_Factory.create(sendEventTaskMembersInjector);

    this.providesTtsControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesTtsControllerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    // SendTextTask adds the cached TtsController to the shared set of dependencies used by the
    // send tasks.
    this.sendTextTaskMembersInjector =
        SendTextTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            serviceUtilProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            providesAlertControllerProvider,
            providesAudioManagerProvider,
            provideEventServiceProvider,
            providesTtsControllerProvider);

    this.sendTextTaskProvider = SendTextTask_Factory.create(sendTextTaskMembersInjector);

    // PingService reuses the same event client and Prefs as EventService, so both services share
    // one connection pool and interceptor.
    this.providesPingServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesPingServiceFactory.create(
                builder.apiModule, prefsProvider, providesEventClientProvider));

    this.pingTaskMembersInjector =
        PingTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            providesPingServiceProvider);

    this.pingTaskProvider = PingTask_Factory.create(pingTaskMembersInjector);

    this.responseUtilProvider =
        DoubleCheck.provider(
            ResponseUtil_Factory.create(providesApplicationContextProvider, providesDirectiveMapperProvider));

    // The down-channel task is the one that receives ResponseUtil, besides the auth placeholder
    // and the shared playback, event and audio providers.
    this.downChannelTaskMembersInjector =
        DownChannelTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            provideEventServiceProvider,
            responseUtilProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            providesAlertControllerProvider,
            providesAudioManagerProvider,
            prefsProvider);

    this.downChannelTaskProvider = DownChannelTask_Factory.create(downChannelTaskMembersInjector);

    // This keeps a reference to the placeholder before the field is overwritten on the next line.
    // Without that reference, the placeholder held by AlertController and the tasks could never be
    // connected.
    DelegateFactory<ServiceController> providesServiceControllerProviderDelegateFactory = (DelegateFactory) providesServiceControllerProvider;
    // The real ServiceController is built from the five unscoped task providers, the event client
    // and EventUtil. DoubleCheck then makes it a single instance per component.
    this.providesServiceControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesServiceControllerFactory.create(
                builder.libraryModule,
                sendAudioTaskProvider,
                sendEventTaskProvider,
                sendTextTaskProvider,
                pingTaskProvider,
                downChannelTaskProvider,
                providesEventClientProvider,
                eventUtilProvider));
    // From here on, the placeholder forwards every get to the cached provider. For example,
    // AlertController calling get on its captured placeholder and LocaleController calling get on
    // the real provider receive the same ServiceController.
    providesServiceControllerProviderDelegateFactory.setDelegatedProvider(providesServiceControllerProvider);
    this.providesTokenServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesTokenServiceFactory.create(builder.apiModule, providesApplicationContextProvider));

    // LocaleController is wired after the swap, so it holds the real cached ServiceController
    // provider directly rather than the placeholder.
    this.providesLocaleControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesLocaleControllerFactory.create(
                builder.libraryModule, providesServiceControllerProvider, prefsProvider, providesResourcesProvider));

    // CheckLoggedInTask depends only on AuthorizationController, and it captures the auth
    // placeholder. Its provider is unscoped.
    this.checkLoggedInTaskMembersInjector =
        CheckLoggedInTask_MembersInjector.create(providesAuthControllerProvider);

    this.checkLoggedInTaskProvider =
        CheckLoggedInTask_Factory.create(checkLoggedInTaskMembersInjector);

    // A second placeholder is needed because AuthorizationController requires DirectiveCheckTask,
    // and DirectiveCheckTask's injector requires the real AuthorizationController.
    this.directiveCheckTaskProvider = new DelegateFactory<DirectiveCheckTask>();

    // This holds the auth placeholder so that it can be connected after the field is replaced.
    DelegateFactory<AuthorizationController> providesAuthControllerProviderDelegateFactory = (DelegateFactory) providesAuthControllerProvider;
    // The real AuthorizationController takes the DirectiveCheckTask placeholder together with the
    // already real ServiceController, playback, alert, token, voice database and locale providers.
    this.providesAuthControllerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvidesAuthControllerFactory.create(
                builder.libraryModule,
                prefsProvider,
                providesServiceControllerProvider,
                providesPlaybackControllerProvider,
                providesAlertControllerProvider,
                providesTokenServiceProvider,
                databaseManagerProvider,
                providesLocaleControllerProvider,
                checkLoggedInTaskProvider,
                directiveCheckTaskProvider));
    // This closes the auth cycle. The send, ping, down-channel and check-logged-in tasks that
    // captured the placeholder now reach the same cached AuthorizationController.
    providesAuthControllerProviderDelegateFactory.setDelegatedProvider(providesAuthControllerProvider);
    // This is wired after the auth swap, so DirectiveCheckTask injection uses the real auth
    // provider directly.
    this.directiveCheckTaskMembersInjector =
        DirectiveCheckTask_MembersInjector.create(
            providesAuthControllerProvider,
            providesPlaybackControllerProvider,
            alertManagerProvider,
            providesAlertControllerProvider,
            prefsProvider);

    // The placeholder handed to AuthorizationController is kept here before the field is replaced.
    DelegateFactory<DirectiveCheckTask> directiveCheckTaskProviderDelegateFactory = (DelegateFactory) directiveCheckTaskProvider;
    // The real DirectiveCheckTask provider is unscoped, so each get builds and injects a new task.
    this.directiveCheckTaskProvider =
        DirectiveCheckTask_Factory.create(directiveCheckTaskMembersInjector);
    // This closes the last cycle. AuthorizationController's captured placeholder now yields fresh
    // DirectiveCheckTask instances through the unscoped factory.
    directiveCheckTaskProviderDelegateFactory.setDelegatedProvider(directiveCheckTaskProvider);
    // VoiceApp receives the DirectiveCheckTask provider rather than a single task. It can
    // therefore create a new task whenever it calls get.
    this.voiceAppMembersInjector =
        VoiceApp_MembersInjector.create(
            directiveCheckTaskProvider,
            alertManagerProvider,
            providesAlertControllerProvider,
            providesServiceControllerProvider,
            providesAnalyticsManagerProvider,
            providesIsDebugProvider);

    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideNotificationManagerFactory.create(
                builder.libraryModule, providesApplicationContextProvider));

    this.ringtoneUtilProvider = DoubleCheck.provider(RingtoneUtil_Factory.create());

    this.alertServiceMembersInjector =
        AlertService_MembersInjector.create(
            provideNotificationManagerProvider,
            providesAlertControllerProvider,
            providesPlaybackControllerProvider,
            alertManagerProvider,
            pendingIntentUtilProvider,
            prefsProvider,
            providesServiceControllerProvider,
            eventUtilProvider,
            ringtoneUtilProvider,
            providesAudioPlayerProvider,
            providesAudioManagerProvider);

    this.downChannelServiceMembersInjector =
        DownChannelService_MembersInjector.create(
            providesServiceControllerProvider,
            providesApplicationContextProvider,
            providesAlertControllerProvider,
            prefsProvider);

    this.alarmReceiverMembersInjector =
        AlarmReceiver_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesAlertControllerProvider,
            providesServiceControllerProvider,
            eventUtilProvider);

    this.cancelTimerReceiverMembersInjector =
        CancelTimerReceiver_MembersInjector.create(providesAlertControllerProvider);

    this.startupReceiverMembersInjector =
        StartupReceiver_MembersInjector.create(directiveCheckTaskProvider);

    this.stopAlertReceiverMembersInjector =
        StopAlertReceiver_MembersInjector.create(providesAlertControllerProvider);

    this.directiveResponseBodyConverterMembersInjector =
        DirectiveResponseBodyConverter_MembersInjector.create(responseUtilProvider);

    this.messageConverterFactoryMembersInjector =
        MessageConverterFactory_MembersInjector.create(providesDirectiveMapperProvider);

    // This is the first use of ApplicationModule. That module was default-constructed by the
    // Builder if the caller did not set it.
    this.providesAppWidgetManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesAppWidgetManagerFactory.create(
                builder.applicationModule, providesApplicationContextProvider));

    this.uiUtilsMembersInjector = UiUtils_MembersInjector.create(networkUtilProvider);

    this.uiUtilsProvider = DoubleCheck.provider(UiUtils_Factory.create(uiUtilsMembersInjector));

    // These app-level preferences are distinct from the library preferences used by Prefs.
    // AppPrefs below reads from them.
    this.provideApplicationSharedPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationSharedPreferencesFactory.create(
            builder.applicationModule, providesApplicationContextProvider));

    // AppPrefs pairs the app-level SharedPreferences with the shared Resources, in the same way
    // that Prefs pairs the library preferences with those Resources.
    this.appPrefsMembersInjector =
        AppPrefs_MembersInjector.create(provideApplicationSharedPreferencesProvider, providesResourcesProvider);

    this.appPrefsProvider = DoubleCheck.provider(AppPrefs_Factory.create(appPrefsMembersInjector));

    this.toneUtilMembersInjector = ToneUtil_MembersInjector.create(appPrefsProvider);

    this.toneUtilProvider = DoubleCheck.provider(ToneUtil_Factory.create(toneUtilMembersInjector));

    // AccessController needs only the context. It is cached and shared by WidgetController, the
    // App, the widget tasks and the receivers.
    this.accessControllerMembersInjector = AccessController_MembersInjector.create(providesApplicationContextProvider);

    this.accessControllerProvider =
        DoubleCheck.provider(AccessController_Factory.create(accessControllerMembersInjector));

    // WidgetController combines playback, the widget manager, UI utilities, tones and access
    // state. It must be built after toneUtilProvider and accessControllerProvider are set.
    this.widgetControllerMembersInjector =
        WidgetController_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesAppWidgetManagerProvider,
            providesApplicationContextProvider,
            uiUtilsProvider,
            toneUtilProvider,
            accessControllerProvider);

    this.widgetControllerProvider =
        DoubleCheck.provider(WidgetController_Factory.create(widgetControllerMembersInjector));

    // App gets the same first six dependencies as VoiceApp, in the same order, plus the widget,
    // auth, locale, access and Prefs providers.
    this.appMembersInjector =
        App_MembersInjector.create(
            directiveCheckTaskProvider,
            alertManagerProvider,
            providesAlertControllerProvider,
            providesServiceControllerProvider,
            providesAnalyticsManagerProvider,
            providesIsDebugProvider,
            widgetControllerProvider,
            providesAuthControllerProvider,
            providesLocaleControllerProvider,
            accessControllerProvider,
            prefsProvider);

    this.providesMixPanelProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesMixPanelFactory.create(
            builder.applicationModule, providesApplicationContextProvider));

    // BaseActivity needs only analytics and the widget controller. The activity injectors below
    // repeat these two as their first arguments.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(providesMixPanelProvider, widgetControllerProvider);

    this.externalIntentsProvider = DoubleCheck.provider(ExternalIntents_Factory.create());

    this.internalIntentsMembersInjector = InternalIntents_MembersInjector.create(providesApplicationContextProvider);

    this.internalIntentsProvider =
        DoubleCheck.provider(InternalIntents_Factory.create(internalIntentsMembersInjector));

    this.shortcutControllerMembersInjector =
        ShortcutController_MembersInjector.create(
            providesAuthControllerProvider,
            providesApplicationContextProvider,
            internalIntentsProvider);

    this.shortcutControllerProvider =
        DoubleCheck.provider(ShortcutController_Factory.create(shortcutControllerMembersInjector));

    // ValidateService is the one binding taken from ApiAppModule. It is used by PromotionsTask and
    // ExternalService.
    this.provideValidateServiceProvider =
        DoubleCheck.provider(ApiAppModule_ProvideValidateServiceFactory.create(
            builder.apiAppModule, providesApplicationContextProvider));

    this.provideDatabaseConfigProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDatabaseConfigFactory.create(
            builder.applicationModule, providesApplicationContextProvider));

    // This is the app package DatabaseManager, fully qualified because its simple name clashes
    // with the voice DatabaseManager imported above.
    this.databaseManagerProvider2 =
        DoubleCheck.provider(
            agency.rain.android.alexa.database.DatabaseManager_Factory.create(
                MembersInjectors.<agency.rain.android.alexa.database.DatabaseManager>noOp(),
                provideDatabaseConfigProvider));

    // CommandManager is cached, so the activities, fragments, loaders and widgets all read
    // commands through one instance.
    this.commandManagerProvider =
        DoubleCheck.provider(
            CommandManager_Factory.create(MembersInjectors.<CommandManager>noOp(), databaseManagerProvider2));

    this.promotionsTaskMembersInjector =
        PromotionsTask_MembersInjector.create(
            provideValidateServiceProvider, providesApplicationContextProvider, commandManagerProvider, prefsProvider);

    // PromotionsTask is unscoped. MainActivity and SettingsFragment each receive the provider and
    // get a new task on every get.
    this.promotionsTaskProvider = PromotionsTask_Factory.create(promotionsTaskMembersInjector);

    // MainActivity has the widest injection list. Every provider named here must already be
    // assigned above, which is why this step sits near the end of the first pass.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providesMixPanelProvider,
            widgetControllerProvider,
            externalIntentsProvider,
            providesAuthControllerProvider,
            appPrefsProvider,
            providesAnalyticsControllerProvider,
            shortcutControllerProvider,
            providesPlaybackControllerProvider,
            toneUtilProvider,
            providesServiceControllerProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            uiUtilsProvider,
            promotionsTaskProvider,
            internalIntentsProvider,
            prefsProvider,
            commandManagerProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            providesMixPanelProvider,
            widgetControllerProvider,
            networkUtilProvider,
            providesAuthControllerProvider,
            providesAnalyticsControllerProvider,
            appPrefsProvider);

    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providesAuthControllerProvider);

    this.acknowledgementsActivityMembersInjector =
        AcknowledgementsActivity_MembersInjector.create(providesMixPanelProvider, widgetControllerProvider);

    this.providesInputMethodManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesInputMethodManagerFactory.create(
            builder.applicationModule, providesApplicationContextProvider));

    this.keyboardUtilMembersInjector = KeyboardUtil_MembersInjector.create(providesInputMethodManagerProvider);

    this.keyboardUtilProvider =
        DoubleCheck.provider(KeyboardUtil_Factory.create(keyboardUtilMembersInjector));

    this.customCommandActivityMembersInjector =
        CustomCommandActivity_MembersInjector.create(
            providesMixPanelProvider,
            widgetControllerProvider,
            commandManagerProvider,
            keyboardUtilProvider,
            internalIntentsProvider);

    this.alertsFragmentMembersInjector = AlertsFragment_MembersInjector.create(alertManagerProvider);

    this.promotedListLoaderMembersInjector = PromotedListLoader_MembersInjector.create(commandManagerProvider);

    this.alertsViewHolderMembersInjector = AlertsViewHolder_MembersInjector.create(providesAlertControllerProvider);

    this.alertListLoaderMembersInjector =
        AlertListLoader_MembersInjector.create(alertManagerProvider, pendingIntentUtilProvider, providesAlertControllerProvider);

    this.commandListFragmentMembersInjector =
        CommandListFragment_MembersInjector.create(internalIntentsProvider, providesPlaybackControllerProvider);

    this.informationFragmentMembersInjector = InformationFragment_MembersInjector.create(uiUtilsProvider);

    this.commandListAdapterMembersInjector =
        CommandListAdapter_MembersInjector.create(
            providesPlaybackControllerProvider, internalIntentsProvider, commandManagerProvider, toneUtilProvider);

    // AppAnalyticsController wraps the Mixpanel instance and has no injected members. It is
    // distinct from the voice-side AnalyticsController.
    this.appAnalyticsControllerProvider =
        DoubleCheck.provider(
            AppAnalyticsController_Factory.create(
                MembersInjectors.<AppAnalyticsController>noOp(), providesMixPanelProvider));

    // This injector is created in the first pass, but the RecognizerController provider that uses
    // it is only built in initialize2.
    this.recognizerControllerMembersInjector =
        RecognizerController_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesApplicationContextProvider,
            appPrefsProvider,
            appAnalyticsControllerProvider);
  }

  /**
   * This pass depends entirely on fields set by initialize. Calling it first would hand null
   * providers to every factory here.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // The cached RecognizerController is shared by ControlFragment, SettingsFragment and
    // AccessService.
    this.recognizerControllerProvider =
        DoubleCheck.provider(
            RecognizerController_Factory.create(recognizerControllerMembersInjector));

    this.controlFragmentMembersInjector =
        ControlFragment_MembersInjector.create(
            providesPlaybackControllerProvider,
            networkUtilProvider,
            externalIntentsProvider,
            providesAnalyticsControllerProvider,
            appPrefsProvider,
            uiUtilsProvider,
            toneUtilProvider,
            recognizerControllerProvider,
            commandManagerProvider,
            providesServiceControllerProvider,
            eventUtilProvider);

    // PreferenceNameTask takes Prefs, the context and RingtoneUtil. Its provider below is
    // unscoped.
    this.preferenceNameTaskMembersInjector =
        PreferenceNameTask_MembersInjector.create(
            prefsProvider, providesApplicationContextProvider, ringtoneUtilProvider);

    this.preferenceNameTaskProvider =
        PreferenceNameTask_Factory.create(preferenceNameTaskMembersInjector);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            uiUtilsProvider,
            prefsProvider,
            appPrefsProvider,
            externalIntentsProvider,
            preferenceNameTaskProvider,
            providesAuthControllerProvider,
            providesAlertControllerProvider,
            providesLocaleControllerProvider,
            networkUtilProvider,
            providesServiceControllerProvider,
            toneUtilProvider,
            recognizerControllerProvider,
            promotionsTaskProvider);

    this.suggestionFragmentMembersInjector =
        SuggestionFragment_MembersInjector.create(
            networkUtilProvider, providesPlaybackControllerProvider, toneUtilProvider);

    this.commandTypeListLoaderMembersInjector = CommandTypeListLoader_MembersInjector.create(commandManagerProvider);

    this.accessTaskMembersInjector =
        AccessTask_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesServiceControllerProvider,
            internalIntentsProvider,
            providesAuthControllerProvider,
            networkUtilProvider,
            providesApplicationContextProvider,
            toneUtilProvider,
            appAnalyticsControllerProvider);

    // AccessTask is unscoped, so AccessReceiver obtains a new task for each get.
    this.accessTaskProvider = AccessTask_Factory.create(accessTaskMembersInjector);

    this.accessReceiverMembersInjector =
        AccessReceiver_MembersInjector.create(
            accessControllerProvider,
            providesPlaybackControllerProvider,
            accessTaskProvider,
            providesServiceControllerProvider,
            eventUtilProvider,
            providesAudioPlayerProvider,
            providesAlertControllerProvider,
            providesAudioManagerProvider);

    // ExternalService is the only injection target here that receives ValidateService, besides
    // PromotionsTask.
    this.externalServiceMembersInjector =
        ExternalService_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesServiceControllerProvider,
            providesAuthControllerProvider,
            provideValidateServiceProvider);

    this.accessServiceMembersInjector =
        AccessService_MembersInjector.create(
            providesPlaybackControllerProvider,
            internalIntentsProvider,
            pendingIntentUtilProvider,
            accessControllerProvider,
            providesServiceControllerProvider,
            providesAudioPlayerProvider,
            recognizerControllerProvider,
            toneUtilProvider,
            appPrefsProvider,
            provideNotificationManagerProvider);

    this.activityPortalMembersInjector = ActivityPortal_MembersInjector.create(uiUtilsProvider);

    this.commandWidgetFactoryMembersInjector =
        CommandWidgetFactory_MembersInjector.create(commandManagerProvider, providesApplicationContextProvider);

    this.widgetTaskMembersInjector =
        WidgetTask_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesServiceControllerProvider,
            internalIntentsProvider,
            providesAuthControllerProvider,
            networkUtilProvider,
            providesApplicationContextProvider,
            toneUtilProvider,
            widgetControllerProvider,
            appAnalyticsControllerProvider,
            accessControllerProvider,
            prefsProvider);

    // WidgetTask is unscoped. Both widget providers share this one provider, but each get returns
    // a separate task.
    this.widgetTaskProvider = WidgetTask_Factory.create(widgetTaskMembersInjector);

    this.controlWidgetProviderMembersInjector =
        ControlWidgetProvider_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesAuthControllerProvider,
            widgetControllerProvider,
            widgetTaskProvider);

    this.commandWidgetProviderMembersInjector =
        CommandWidgetProvider_MembersInjector.create(
            providesPlaybackControllerProvider,
            providesAuthControllerProvider,
            widgetControllerProvider,
            widgetTaskProvider,
            internalIntentsProvider,
            commandManagerProvider,
            prefsProvider,
            accessControllerProvider,
            networkUtilProvider,
            toneUtilProvider);
  }

  /**
   * ServiceController uses a noOp injector, so this call leaves the object unchanged.
   * AuthorizationController, PlaybackController, AlertController, AlertsAdapter and
   * CommandListViewHolder are handled the same way.
   */
  @Override
  public void inject(ServiceController serviceController) {
    MembersInjectors.<ServiceController>noOp().injectMembers(serviceController);
  }

  @Override
  public void inject(AuthorizationController authorizationController) {
    MembersInjectors.<AuthorizationController>noOp().injectMembers(authorizationController);
  }

  @Override
  public void inject(PlaybackController playbackController) {
    MembersInjectors.<PlaybackController>noOp().injectMembers(playbackController);
  }

  @Override
  public void inject(AlertController alertController) {
    MembersInjectors.<AlertController>noOp().injectMembers(alertController);
  }

  /**
   * This delegates to the injector built in initialize. Calling it before construction finishes is
   * impossible, because the component is only returned after both passes.
   */
  @Override
  public void inject(VoiceApp voiceApp) {
    voiceAppMembersInjector.injectMembers(voiceApp);
  }

  @Override
  public void inject(AlertService alertService) {
    alertServiceMembersInjector.injectMembers(alertService);
  }

  @Override
  public void inject(DownChannelService downChannelService) {
    downChannelServiceMembersInjector.injectMembers(downChannelService);
  }

  @Override
  public void inject(AlarmReceiver alarmReceiver) {
    alarmReceiverMembersInjector.injectMembers(alarmReceiver);
  }

  @Override
  public void inject(CancelTimerReceiver cancelTimerReceiver) {
    cancelTimerReceiverMembersInjector.injectMembers(cancelTimerReceiver);
  }

  @Override
  public void inject(StartupReceiver startupReceiver) {
    startupReceiverMembersInjector.injectMembers(startupReceiver);
  }

  @Override
  public void inject(StopAlertReceiver stopAlertReceiver) {
    stopAlertReceiverMembersInjector.injectMembers(stopAlertReceiver);
  }

  @Override
  public void inject(DirectiveResponseBodyConverter directiveResponseBodyConverter) {
    directiveResponseBodyConverterMembersInjector.injectMembers(directiveResponseBodyConverter);
  }

  @Override
  public void inject(MessageConverterFactory messageConverterFactory) {
    messageConverterFactoryMembersInjector.injectMembers(messageConverterFactory);
  }

  @Override
  public void inject(ApiInterceptor apiInterceptor) {
    apiInterceptorMembersInjector.injectMembers(apiInterceptor);
  }

  /**
   * App receives its eleven dependencies here. The singleton providers among them give App the
   * same instances that activities and services later receive.
   */
  @Override
  public void inject(App target) {
    appMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseActivity target) {
    baseActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {
    loginActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SplashActivity target) {
    splashActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AcknowledgementsActivity target) {
    acknowledgementsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CustomCommandActivity target) {
    customCommandActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AlertsFragment target) {
    alertsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ControlFragment target) {
    controlFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingsFragment target) {
    settingsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InformationFragment target) {
    informationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandListFragment target) {
    commandListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SuggestionFragment target) {
    suggestionFragmentMembersInjector.injectMembers(target);
  }

  /**
   * AlertsAdapter has nothing to inject, so the noOp injector returns without touching the target.
   */
  @Override
  public void inject(AlertsAdapter target) {
    MembersInjectors.<AlertsAdapter>noOp().injectMembers(target);
  }

  @Override
  public void inject(AlertsViewHolder target) {
    alertsViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandListAdapter target) {
    commandListAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandListViewHolder target) {
    MembersInjectors.<CommandListViewHolder>noOp().injectMembers(target);
  }

  @Override
  public void inject(AlertListLoader target) {
    alertListLoaderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PromotedListLoader target) {
    promotedListLoaderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandTypeListLoader target) {
    commandTypeListLoaderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ShortcutController target) {
    shortcutControllerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AccessController target) {
    accessControllerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AccessReceiver target) {
    accessReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ExternalService target) {
    externalServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AccessService target) {
    accessServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ActivityPortal target) {
    activityPortalMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandWidgetFactory target) {
    commandWidgetFactoryMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ControlWidgetProvider target) {
    controlWidgetProviderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommandWidgetProvider target) {
    commandWidgetProviderMembersInjector.injectMembers(target);
  }

  /**
   * The Builder collects modules through fluent setters. Each setter rejects null by throwing
   * NullPointerException from Preconditions.checkNotNull.
   */
  public static final class Builder {
    /**
     * This module is mandatory. Every other module has a no-argument default that build creates
     * when it is missing.
     */
    private LibraryModule libraryModule;

    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private ApiAppModule apiAppModule;

    private Builder() {
    }

    /**
     * This validates the modules and fills in defaults, then constructs the component. For
     * example, with only libraryModule set, ApiModule, ApplicationModule and ApiAppModule are each
     * created with new.
     */
    public ApplicationComponent build() {
      // A missing LibraryModule fails fast with IllegalStateException. Its message is the module's
      // canonical class name followed by " must be set".
      if (libraryModule == null) {
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (apiAppModule == null) {
        this.apiAppModule = new ApiAppModule();
      }
      // Each call creates a separate component with its own set of singletons, so two builds do
      // not share Prefs, ServiceController or any other cached instance.
      return new DaggerApplicationComponent(this);
    }

    /**
     * A caller-supplied ApplicationModule replaces the default that build would otherwise create
     * with new.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * This is the one setter that must be called before build, since LibraryModule has no default.
     */
    public Builder libraryModule(LibraryModule libraryModule) {
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder apiAppModule(ApiAppModule apiAppModule) {
      this.apiAppModule = Preconditions.checkNotNull(apiAppModule);
      return this;
    }
  }
}
