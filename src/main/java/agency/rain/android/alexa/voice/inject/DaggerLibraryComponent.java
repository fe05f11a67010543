/*
 * Builds and wires the object graph for the voice library. A Builder collects the two modules, and
 * the constructor hands them to initialize, which creates one provider per dependency, each after
 * the providers it reads. The inject methods later push provider values into objects created
 * elsewhere: the application, services, receivers, converters and the interceptor. Most providers
 * are wrapped so the first get() builds one instance that every later caller shares for the life
 * of this component. Three dependency cycles, around ServiceController, AuthorizationController
 * and DirectiveCheckTask, are closed with placeholder providers that are filled in once the real
 * provider exists.
 */
package agency.rain.android.alexa.voice.inject;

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
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements LibraryComponent by keeping a provider or members injector for each dependency in a
 * field. The fields are written only during initialize and are read by later steps of initialize
 * and by the inject methods. The suppression covers the unchecked casts from Provider to
 * DelegateFactory made while closing the cycles.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class DaggerLibraryComponent implements LibraryComponent {
  // Most platform-backed providers below take this one as input: preferences, resources, audio,
  // alarms, job scheduling, analytics, connectivity and notifications. It must therefore be
  // assigned first.
  private Provider<Application> providesApplicationContextProvider;

  private Provider<SharedPreferences> provideLibrarySharedPreferencesProvider;

  private Provider<Resources> providesResourcesProvider;

  // Sets the preferences and resources fields on a Prefs object after the Prefs factory has
  // constructed it.
  private MembersInjector<Prefs> prefsMembersInjector;

  // Cached, so ApiInterceptor, EventService, PingService, PlaybackController, LocaleController,
  // AuthorizationController, the tasks and the services all share one Prefs object.
  private Provider<Prefs> prefsProvider;

  private Provider<AudioPlayer> providesAudioPlayerProvider;

  private Provider<AudioManager> providesAudioManagerProvider;

  private Provider<AppDatabaseConfig> appDatabaseConfigProvider;

  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<AlertManager> alertManagerProvider;

  private Provider<JobScheduler> providesJobSchedulerProvider;

  private Provider<PendingIntentUtil> pendingIntentUtilProvider;

  private Provider<AlarmManager> providesAlarmManagerProvider;

  private Provider<EventUtil> eventUtilProvider;

  // Holds a DelegateFactory at first and the cached real provider once initialize has built it.
  // Providers created in between keep the delegate, which forwards to the same single instance.
  private Provider<ServiceController> providesServiceControllerProvider;

  private Provider<AlertController> providesAlertControllerProvider;

  private MembersInjector<ResetNetworkTask> resetNetworkTaskMembersInjector;

  // Not cached: each get() builds a new ResetNetworkTask and sets its ServiceController field.
  private Provider<ResetNetworkTask> resetNetworkTaskProvider;

  private Provider<MobileAnalyticsManager> providesAnalyticsManagerProvider;

  // Not wrapped for caching, so each get() calls the module method again.
  private Provider<Boolean> providesIsDebugProvider;

  private Provider<AnalyticsController> providesAnalyticsControllerProvider;

  private Provider<PlaybackController> providesPlaybackControllerProvider;

  private Provider<ObjectMapper> providesDirectiveMapperProvider;

  private Provider<ConnectivityManager> providesConnectivityManagerProvider;

  private MembersInjector<NetworkUtil> networkUtilMembersInjector;

  private Provider<NetworkUtil> networkUtilProvider;

  private MembersInjector<ServiceUtil> serviceUtilMembersInjector;

  private Provider<ServiceUtil> serviceUtilProvider;

  private MembersInjector<ApiInterceptor> apiInterceptorMembersInjector;

  private Provider<ApiInterceptor> apiInterceptorProvider;

  private Provider<OkHttpClient> providesEventClientProvider;

  private Provider<EventService> provideEventServiceProvider;

  // Same two-stage pattern as the ServiceController provider: a DelegateFactory first, then the
  // cached real provider.
  private Provider<AuthorizationController> providesAuthControllerProvider;

  private MembersInjector<SendAudioTask> sendAudioTaskMembersInjector;

  // The task providers are not cached, so each get() constructs and injects a fresh task.
  // ServiceController and AuthorizationController receive these providers rather than task
  // instances.
  private Provider<SendAudioTask> sendAudioTaskProvider;

  private MembersInjector<SendEventTask> sendEventTaskMembersInjector;

  private Provider<SendEventTask> sendEventTaskProvider;

  private Provider<TtsController> providesTtsControllerProvider;

  private MembersInjector<SendTextTask> sendTextTaskMembersInjector;

  private Provider<SendTextTask> sendTextTaskProvider;

  private Provider<PingService> providesPingServiceProvider;

  private MembersInjector<PingTask> pingTaskMembersInjector;

  private Provider<PingTask> pingTaskProvider;

  private Provider<ResponseUtil> responseUtilProvider;

  private MembersInjector<DownChannelTask> downChannelTaskMembersInjector;

  private Provider<DownChannelTask> downChannelTaskProvider;

  private Provider<TokenService> providesTokenServiceProvider;

  private Provider<LocaleController> providesLocaleControllerProvider;

  private MembersInjector<CheckLoggedInTask> checkLoggedInTaskMembersInjector;

  private Provider<CheckLoggedInTask> checkLoggedInTaskProvider;

  // Declared before its members injector because it starts as a DelegateFactory.
  // AuthorizationController needs this provider before the real DirectiveCheckTask factory can be
  // built.
  private Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  private MembersInjector<DirectiveCheckTask> directiveCheckTaskMembersInjector;

  // Members injectors from here on serve objects this component does not construct. Only the
  // inject methods use them.
  private MembersInjector<VoiceApp> voiceAppMembersInjector;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<RingtoneUtil> ringtoneUtilProvider;

  private MembersInjector<AlertService> alertServiceMembersInjector;

  private MembersInjector<DownChannelService> downChannelServiceMembersInjector;

  private MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;

  private MembersInjector<CancelTimerReceiver> cancelTimerReceiverMembersInjector;

  private MembersInjector<StartupReceiver> startupReceiverMembersInjector;

  private MembersInjector<StopAlertReceiver> stopAlertReceiverMembersInjector;

  private MembersInjector<DirectiveResponseBodyConverter> directiveResponseBodyConverterMembersInjector;

  private MembersInjector<MessageConverterFactory> messageConverterFactoryMembersInjector;

  // The assert only runs when assertions are enabled. Only Builder.build calls this constructor,
  // and it passes itself.
  private DaggerLibraryComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  // Typical use is builder().libraryModule(module).build(), optionally with apiModule(...) before
  // build.
  public static Builder builder() {  
    return new Builder();
  }

  // Creating a factory or a DoubleCheck wrapper only stores providers and never calls get(). No
  // dependency object is built here; each is created on its first get() or inject call. This is
  // also why the cycle placeholders are never read before they are set.
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider builds the value on the first get() under a lock and returns that same
    // value afterwards. Here it makes the Application a single shared value.
    this.providesApplicationContextProvider = DoubleCheck.provider(LibraryModule_ProvidesApplicationContextFactory.create(builder.libraryModule));
    this.provideLibrarySharedPreferencesProvider = DoubleCheck.provider(LibraryModule_ProvideLibrarySharedPreferencesFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.providesResourcesProvider = DoubleCheck.provider(LibraryModule_ProvidesResourcesFactory.create(builder.libraryModule, providesApplicationContextProvider));
    // Prefs is built in two steps: its factory constructs it, then this injector sets its fields.
    // Its dependencies therefore arrive as fields, not as constructor arguments.
    this.prefsMembersInjector = Prefs_MembersInjector.create(provideLibrarySharedPreferencesProvider, providesResourcesProvider);
    this.prefsProvider = DoubleCheck.provider(Prefs_Factory.create(prefsMembersInjector));
    this.providesAudioPlayerProvider = DoubleCheck.provider(LibraryModule_ProvidesAudioPlayerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.providesAudioManagerProvider = DoubleCheck.provider(LibraryModule_ProvidesAudioManagerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.appDatabaseConfigProvider = DoubleCheck.provider(AppDatabaseConfig_Factory.create(providesApplicationContextProvider));
    // With the no-op members injector, DatabaseManager gets only its constructor argument, the
    // database config, and no field injection.
    this.databaseManagerProvider = DoubleCheck.provider(DatabaseManager_Factory.create(MembersInjectors.<DatabaseManager>noOp(), appDatabaseConfigProvider));
    this.alertManagerProvider = DoubleCheck.provider(AlertManager_Factory.create(MembersInjectors.<AlertManager>noOp(), databaseManagerProvider));
    this.providesJobSchedulerProvider = DoubleCheck.provider(LibraryModule_ProvidesJobSchedulerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.pendingIntentUtilProvider = DoubleCheck.provider(PendingIntentUtil_Factory.create());
    this.providesAlarmManagerProvider = DoubleCheck.provider(LibraryModule_ProvidesAlarmManagerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.eventUtilProvider = DoubleCheck.provider(EventUtil_Factory.create());
    // Placeholder for a cyclic dependency; the real provider is set once it has been built.
    this.providesServiceControllerProvider = new DelegateFactory<>();
    // AlertController receives the ServiceController placeholder. Resolving it before the delegate
    // is set would make DelegateFactory throw IllegalStateException, but no get() happens inside
    // initialize.
    this.providesAlertControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesAlertControllerFactory.create(builder.libraryModule, providesApplicationContextProvider, providesServiceControllerProvider, alertManagerProvider, providesJobSchedulerProvider, pendingIntentUtilProvider, providesAlarmManagerProvider, eventUtilProvider));
    this.resetNetworkTaskMembersInjector = ResetNetworkTask_MembersInjector.create(providesServiceControllerProvider);
    this.resetNetworkTaskProvider = ResetNetworkTask_Factory.create(resetNetworkTaskMembersInjector);
    this.providesAnalyticsManagerProvider = DoubleCheck.provider(LibraryModule_ProvidesAnalyticsManagerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    // The debug flag is read through the module on every get(), because this provider is not
    // cached.
    this.providesIsDebugProvider = LibraryModule_ProvidesIsDebugFactory.create(builder.libraryModule);
    this.providesAnalyticsControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesAnalyticsControllerFactory.create(builder.libraryModule, providesAnalyticsManagerProvider, providesIsDebugProvider));
    // PlaybackController gets the ServiceController placeholder and the uncached ResetNetworkTask
    // provider, so every task it requests is new.
    this.providesPlaybackControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesPlaybackControllerFactory.create(builder.libraryModule, providesApplicationContextProvider, providesServiceControllerProvider, providesAudioPlayerProvider, providesAudioManagerProvider, alertManagerProvider, providesAlertControllerProvider, eventUtilProvider, resetNetworkTaskProvider, prefsProvider, providesAnalyticsControllerProvider));
    // One ObjectMapper is shared by ServiceUtil, ResponseUtil and MessageConverterFactory.
    this.providesDirectiveMapperProvider = DoubleCheck.provider(ApiModule_ProvidesDirectiveMapperFactory.create(builder.apiModule));
    this.providesConnectivityManagerProvider = DoubleCheck.provider(LibraryModule_ProvidesConnectivityManagerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.networkUtilMembersInjector = NetworkUtil_MembersInjector.create(providesConnectivityManagerProvider);
    this.networkUtilProvider = DoubleCheck.provider(NetworkUtil_Factory.create(networkUtilMembersInjector));
    this.serviceUtilMembersInjector = ServiceUtil_MembersInjector.create(providesDirectiveMapperProvider, networkUtilProvider);
    this.serviceUtilProvider = DoubleCheck.provider(ServiceUtil_Factory.create(serviceUtilMembersInjector));
    this.apiInterceptorMembersInjector = ApiInterceptor_MembersInjector.create(prefsProvider);
    this.apiInterceptorProvider = DoubleCheck.provider(ApiInterceptor_Factory.create(apiInterceptorMembersInjector));
    // The HTTP client is built on the cached ApiInterceptor, which reads Prefs. The same client is
    // passed to EventService, PingService and ServiceController.
    this.providesEventClientProvider = DoubleCheck.provider(ApiModule_ProvidesEventClientFactory.create(builder.apiModule, apiInterceptorProvider));
    this.provideEventServiceProvider = DoubleCheck.provider(ApiModule_ProvideEventServiceFactory.create(builder.apiModule, providesApplicationContextProvider, prefsProvider, providesEventClientProvider));
    // Second cycle: AuthorizationController needs ServiceController, whose task providers inject
    // AuthorizationController. A placeholder is created here so the task injectors below can
    // receive it.
    this.providesAuthControllerProvider = new DelegateFactory<>();
    // SendAudioTask, SendEventTask and SendTextTask share the same eight inputs. SendEventTask
    // also gets ServiceController, and SendTextTask also gets TtsController.
    this.sendAudioTaskMembersInjector = SendAudioTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, serviceUtilProvider, eventUtilProvider, providesAudioPlayerProvider, providesAlertControllerProvider, providesAudioManagerProvider, provideEventServiceProvider);
    this.sendAudioTaskProvider = SendAudioTask_Factory.create(sendAudioTaskMembersInjector);
    this.sendEventTaskMembersInjector = SendEventTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, serviceUtilProvider, eventUtilProvider, providesAudioPlayerProvider, providesAlertControllerProvider, providesAudioManagerProvider, provideEventServiceProvider, providesServiceControllerProvider);
    this.sendEventTaskProvider = SendEventTask_Factory.create(sendEventTaskMembersInjector);
    this.providesTtsControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesTtsControllerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.sendTextTaskMembersInjector = SendTextTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, serviceUtilProvider, eventUtilProvider, providesAudioPlayerProvider, providesAlertControllerProvider, providesAudioManagerProvider, provideEventServiceProvider, providesTtsControllerProvider);
    this.sendTextTaskProvider = SendTextTask_Factory.create(sendTextTaskMembersInjector);
    // PingService shares the single HTTP client and Prefs with EventService.
    this.providesPingServiceProvider = DoubleCheck.provider(ApiModule_ProvidesPingServiceFactory.create(builder.apiModule, prefsProvider, providesEventClientProvider));
    this.pingTaskMembersInjector = PingTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, providesPingServiceProvider);
    this.pingTaskProvider = PingTask_Factory.create(pingTaskMembersInjector);
    this.responseUtilProvider = DoubleCheck.provider(ResponseUtil_Factory.create(providesApplicationContextProvider, providesDirectiveMapperProvider));
    // DownChannelTask reads responses through ResponseUtil and also gets Prefs, unlike the send
    // tasks.
    this.downChannelTaskMembersInjector = DownChannelTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, provideEventServiceProvider, responseUtilProvider, eventUtilProvider, providesAudioPlayerProvider, providesAlertControllerProvider, providesAudioManagerProvider, prefsProvider);
    this.downChannelTaskProvider = DownChannelTask_Factory.create(downChannelTaskMembersInjector);
    // The cast must be taken while the field still holds the DelegateFactory. After the next
    // assignment the field holds a DoubleCheck, and the cast would throw ClassCastException.
    DelegateFactory<ServiceController> providesServiceControllerProviderDelegate = (DelegateFactory<ServiceController>) providesServiceControllerProvider;
    // ServiceController is built from the five uncached task providers, the HTTP client and
    // EventUtil. Every task it asks for is a new instance.
    this.providesServiceControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesServiceControllerFactory.create(builder.libraryModule, sendAudioTaskProvider, sendEventTaskProvider, sendTextTaskProvider, pingTaskProvider, downChannelTaskProvider, providesEventClientProvider, eventUtilProvider));
    // Closes the first cycle. From here, the delegate held by AlertController, ResetNetworkTask,
    // PlaybackController and SendEventTask forwards to this cached provider.
    providesServiceControllerProviderDelegate.setDelegatedProvider(providesServiceControllerProvider);
    this.providesTokenServiceProvider = DoubleCheck.provider(ApiModule_ProvidesTokenServiceFactory.create(builder.apiModule, providesApplicationContextProvider));
    // LocaleController and every later consumer receive the real cached ServiceController provider
    // directly.
    this.providesLocaleControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesLocaleControllerFactory.create(builder.libraryModule, providesServiceControllerProvider, prefsProvider, providesResourcesProvider));
    this.checkLoggedInTaskMembersInjector = CheckLoggedInTask_MembersInjector.create(providesAuthControllerProvider);
    this.checkLoggedInTaskProvider = CheckLoggedInTask_Factory.create(checkLoggedInTaskMembersInjector);
    // Third cycle: AuthorizationController needs a DirectiveCheckTask provider, while
    // DirectiveCheckTask injects AuthorizationController. A placeholder is therefore made before
    // the controller.
    this.directiveCheckTaskProvider = new DelegateFactory<>();
    DelegateFactory<AuthorizationController> providesAuthControllerProviderDelegate = (DelegateFactory<AuthorizationController>) providesAuthControllerProvider;
    // AuthorizationController gets the real ServiceController provider and the DirectiveCheckTask
    // placeholder.
    this.providesAuthControllerProvider = DoubleCheck.provider(LibraryModule_ProvidesAuthControllerFactory.create(builder.libraryModule, prefsProvider, providesServiceControllerProvider, providesPlaybackControllerProvider, providesAlertControllerProvider, providesTokenServiceProvider, databaseManagerProvider, providesLocaleControllerProvider, checkLoggedInTaskProvider, directiveCheckTaskProvider));
    // After this, the SendAudio, SendEvent, SendText, Ping, DownChannel and CheckLoggedIn tasks
    // reach this cached controller through the delegate.
    providesAuthControllerProviderDelegate.setDelegatedProvider(providesAuthControllerProvider);
    // Built after the reassignment above, so this injector holds the real cached
    // AuthorizationController provider, not the delegate.
    this.directiveCheckTaskMembersInjector = DirectiveCheckTask_MembersInjector.create(providesAuthControllerProvider, providesPlaybackControllerProvider, alertManagerProvider, providesAlertControllerProvider, prefsProvider);
    DelegateFactory<DirectiveCheckTask> directiveCheckTaskProviderDelegate = (DelegateFactory<DirectiveCheckTask>) directiveCheckTaskProvider;
    // DirectiveCheckTask is not cached: each get(), direct or through the delegate, constructs a
    // new task and injects it.
    this.directiveCheckTaskProvider = DirectiveCheckTask_Factory.create(directiveCheckTaskMembersInjector);
    directiveCheckTaskProviderDelegate.setDelegatedProvider(directiveCheckTaskProvider);
    // VoiceApp gets the real DirectiveCheckTask provider, the cached alert, service and analytics
    // providers, and the uncached debug flag.
    this.voiceAppMembersInjector = VoiceApp_MembersInjector.create(directiveCheckTaskProvider, alertManagerProvider, providesAlertControllerProvider, providesServiceControllerProvider, providesAnalyticsManagerProvider, providesIsDebugProvider);
    this.provideNotificationManagerProvider = DoubleCheck.provider(LibraryModule_ProvideNotificationManagerFactory.create(builder.libraryModule, providesApplicationContextProvider));
    this.ringtoneUtilProvider = DoubleCheck.provider(RingtoneUtil_Factory.create());
    this.alertServiceMembersInjector = AlertService_MembersInjector.create(provideNotificationManagerProvider, providesAlertControllerProvider, providesPlaybackControllerProvider, alertManagerProvider, pendingIntentUtilProvider, prefsProvider, providesServiceControllerProvider, eventUtilProvider, ringtoneUtilProvider, providesAudioPlayerProvider, providesAudioManagerProvider);
    this.downChannelServiceMembersInjector = DownChannelService_MembersInjector.create(providesServiceControllerProvider, providesApplicationContextProvider, providesAlertControllerProvider, prefsProvider);
    this.alarmReceiverMembersInjector = AlarmReceiver_MembersInjector.create(providesPlaybackControllerProvider, providesAlertControllerProvider, providesServiceControllerProvider, eventUtilProvider);
    this.cancelTimerReceiverMembersInjector = CancelTimerReceiver_MembersInjector.create(providesAlertControllerProvider);
    // StartupReceiver holds the DirectiveCheckTask provider, so each task it asks for is new.
    this.startupReceiverMembersInjector = StartupReceiver_MembersInjector.create(directiveCheckTaskProvider);
    this.stopAlertReceiverMembersInjector = StopAlertReceiver_MembersInjector.create(providesAlertControllerProvider);
    this.directiveResponseBodyConverterMembersInjector = DirectiveResponseBodyConverter_MembersInjector.create(responseUtilProvider);
    this.messageConverterFactoryMembersInjector = MessageConverterFactory_MembersInjector.create(providesDirectiveMapperProvider);
  }

  // Sets the application's fields from the providers above. Cached dependencies resolved here are
  // the same objects the rest of the graph sees.
  @Override
  public void inject(VoiceApp voiceApp) {  
    voiceAppMembersInjector.injectMembers(voiceApp);
  }

  // Sets nothing: ServiceController is built by its module factory with its inputs passed in, so
  // there are no fields to fill. The three methods below behave the same way for their types.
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

  // Fills eleven dependencies on the alert service. Each call on the same service sets its fields
  // again from the same cached instances.
  @Override
  public void inject(AlertService alertService) {  
    alertServiceMembersInjector.injectMembers(alertService);
  }

  @Override
  public void inject(DownChannelService downChannelService) {  
    downChannelServiceMembersInjector.injectMembers(downChannelService);
  }

  // The alarm receiver shares the cached playback, alert and service controllers.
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

  // Gives an externally created converter the cached ResponseUtil.
  @Override
  public void inject(DirectiveResponseBodyConverter directiveResponseBodyConverter) {  
    directiveResponseBodyConverterMembersInjector.injectMembers(directiveResponseBodyConverter);
  }

  // Gives an externally created converter factory the shared ObjectMapper.
  @Override
  public void inject(MessageConverterFactory messageConverterFactory) {  
    messageConverterFactoryMembersInjector.injectMembers(messageConverterFactory);
  }

  // Uses the same injector as the cached ApiInterceptor's factory, so an interceptor created
  // outside this component gets the same shared Prefs.
  @Override
  public void inject(ApiInterceptor apiInterceptor) {  
    apiInterceptorMembersInjector.injectMembers(apiInterceptor);
  }

  // Collects the modules. Each build call creates a separate component with its own cached
  // instances.
  public static final class Builder {
    /**
     * Optional: build creates a default ApiModule if none was set.
     */
    private ApiModule apiModule;

    /**
     * Required: build rejects a missing LibraryModule.
     */
    private LibraryModule libraryModule;

    private Builder() {  
    }

    /**
     * Validates the modules, then builds the component. Fails with IllegalStateException when no
     * LibraryModule was given, and fills in a default ApiModule when none was given.
     */
    public LibraryComponent build() {  
      if (libraryModule == null) {
        // The message names the module class by its canonical name followed by "must be set".
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
       // The default module is stored on the builder, so a second build call reuses it.
       this.apiModule = new ApiModule();
      }
      return new DaggerLibraryComponent(this);
    }

    /**
     * Rejects null with NullPointerException and returns this builder so calls can be chained.
     */
    public Builder libraryModule(LibraryModule libraryModule) {  
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }

    /**
     * Replaces the default ApiModule. Null is rejected with NullPointerException.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
