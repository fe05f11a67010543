/*
 * Supplies the library's root objects: the Application handed to the constructor, Android system
 * services looked up from it, a private SharedPreferences file, the analytics setup, and the
 * controllers built over them. The constructor arguments are the only outside configuration.
 * productId reaches only AuthorizationController, and isDebug is exposed as an unscoped boolean
 * binding. Controllers depend on each other through the graph: AuthorizationController takes
 * PlaybackController and AlertController, and all three share the one ServiceController singleton.
 * Tasks are handed over as Providers, so controllers can obtain one when needed rather than at
 * construction. Including ApiModule makes this module enough on its own for a component.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.controller.TtsController;
import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;
import agency.rain.android.alexa.voice.task.DownChannelTask;
import agency.rain.android.alexa.voice.task.PingTask;
import agency.rain.android.alexa.voice.task.ResetNetworkTask;
import agency.rain.android.alexa.voice.task.SendAudioTask;
import agency.rain.android.alexa.voice.task.SendEventTask;
import agency.rain.android.alexa.voice.task.SendTextTask;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module(includes = { ApiModule.class })
public class LibraryModule {

    // Qualifier name that keeps the library's SharedPreferences apart from any other
    // SharedPreferences binding.
    public static final String LIBRARY_SHARED_PREFERENCES = "LIBRARY_SHARED_PREFERENCES";
    // Name of the preference file; MODE_PRIVATE below limits access to the app's own UID.
    private final static String FILE_NAME = "agency.rain.android.alexa.voice.pref";
    private static final String TAG = "LibraryModule";
    private final Application application;
    private final String productId;
    // Optional controller supplied by the caller; when it is null, providesAnalyticsController
    // makes a default one.
    private final AnalyticsController analyticsController;
    // Passed into the analytics controller and exposed as the plain boolean binding.
    private final boolean isDebug;

    // analyticsController may be null. productId is stored only to be passed on to
    // AuthorizationController.
    public LibraryModule(@NonNull Application application, @NonNull String productId, @Nullable AnalyticsController analyticsController, boolean isDebug) {
        this.application = application;
        this.productId = productId;
        this.analyticsController = analyticsController;
        this.isDebug = isDebug;
    }

    @Provides
    @Singleton
    public Application providesApplicationContext() {
        // Returns the same Application given to the constructor; every other provider here that
        // needs a Context receives this one.
        return application;
    }

    @Provides
    @Singleton
    public AudioPlayer providesAudioPlayer(Application application) { return new AudioPlayer(application); }

    @Provides
    @Named(LIBRARY_SHARED_PREFERENCES)
    @Singleton
    public SharedPreferences provideLibrarySharedPreferences(Application application) {
        // getSharedPreferences returns the same instance for a given name within a process, so
        // singleton scope does not open a second file.
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Resources providesResources(Application application) { return application.getResources(); }

    @Provides
    @Singleton
    public AudioManager providesAudioManager(Application application) {
        // The cast is needed because getSystemService with a string key returns Object. The same
        // applies to the other system-service providers.
        return (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Singleton
    public ConnectivityManager providesConnectivityManager(Application application) {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    public AlarmManager providesAlarmManager(Application application) {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    public NotificationManager provideNotificationManager(Application application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    public JobScheduler providesJobScheduler(Application application) { return (JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE); }

    @Provides
    @Singleton
    public AnalyticsController providesAnalyticsController(@Nullable MobileAnalyticsManager mobileAnalyticsManager, boolean isDebug) {
        AnalyticsController controller;
        // Uses the caller's controller when one was given and otherwise a new default. Either way
        // it is configured below, so a caller-supplied instance has its manager and debug flag
        // overwritten.
        if (analyticsController == null) {
            controller = new AnalyticsController();
        } else {
            controller = analyticsController;
        }
        controller.setMobileAnalyticsManager(mobileAnalyticsManager);
        controller.setDebug(isDebug);
        return controller;
    }

    @Provides
    public boolean providesIsDebug() { return isDebug; }

    @Provides
    @Singleton
    @Nullable
    public MobileAnalyticsManager providesAnalyticsManager(Application application) {
        MobileAnalyticsManager mobileAnalyticsManager = null;
        try {
            // Both the analytics app id and the identity pool id are read from string resources.
            mobileAnalyticsManager = MobileAnalyticsManager.getOrCreateInstance(application,
                    application.getString(R.string.aws_analytics_id),
                    application.getString(R.string.aws_cognito_identity_pool_id)
            );
        } catch (InitializationException ex) {
            // The failure is logged and swallowed, so the method returns null and analytics runs
            // without a manager instead of graph creation failing.
            Log.e(TAG, "Failed to initialize Amazon Mobile Analytics", ex);
        }
        return mobileAnalyticsManager;
    }

    //Controllers
    @Provides
    @Singleton
    public ServiceController providesServiceController(Provider<SendAudioTask> sendAudioTaskProvider,
                                                             Provider<SendEventTask> sendEventTaskProvider,
                                                             Provider<SendTextTask> sendTextTaskProvider,
                                                             Provider<PingTask> pingTaskProvider,
                                                             Provider<DownChannelTask> downChannelTaskProvider,
                                                             @Named(ApiModule.EVENT_SERVICE_CLIENT) OkHttpClient client,
                                                             EventUtil eventUtil) {
        // Task providers are passed instead of tasks, so the controller can obtain a task each
        // time one is run rather than holding one built at startup.
        return new ServiceController(sendAudioTaskProvider, sendEventTaskProvider, sendTextTaskProvider, pingTaskProvider, downChannelTaskProvider, client, eventUtil);
    }

    @Provides
    @Singleton
    public AuthorizationController providesAuthController(Prefs prefs, ServiceController serviceController, PlaybackController playbackController, AlertController alertController, TokenService tokenService,
                                                                 DatabaseManager databaseManager, LocaleController localeController,
                                                                 Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
                                                                 Provider<DirectiveCheckTask> directiveCheckTaskProvider
    ) {
        // productId, from the module's constructor, is the only value here not taken from the
        // graph. The argument order differs from this method's parameters: playbackController
        // comes before serviceController.
        return new AuthorizationController(productId, prefs, playbackController, serviceController, alertController, tokenService, databaseManager, localeController, checkLoggedInTaskProvider, directiveCheckTaskProvider);
    }

    @Provides
    @Singleton
    public PlaybackController providesPlaybackController(Application application, ServiceController serviceController, AudioPlayer audioPlayer, AudioManager audioManager, AlertManager alertManager, AlertController alertController, EventUtil eventUtil, Provider<ResetNetworkTask> resetNetworkTaskProvider, Prefs prefs, AnalyticsController analyticsController) {
        // Receives the same singleton ServiceController and AlertController that
        // AuthorizationController gets, so network calls and alert state are shared between them.
        return new PlaybackController(application, serviceController, audioPlayer, audioManager, alertManager, alertController, eventUtil, resetNetworkTaskProvider, prefs, analyticsController);
    }

    @Provides
    @Singleton
    public AlertController providesAlertController(Application application, ServiceController serviceController, AlertManager alertManager, JobScheduler jobScheduler, PendingIntentUtil pendingIntentUtil, AlarmManager alarmManager, EventUtil eventUtil) {
        // Every collaborator is a graph singleton, including the one ServiceController shared with
        // the other controllers.
        return new AlertController(application, serviceController, alertManager, jobScheduler, pendingIntentUtil, alarmManager, eventUtil);
    }

    @Provides
    @Singleton
    public LocaleController providesLocaleController(ServiceController serviceController, Prefs prefs, Resources resources) {
        // Resources comes from the Application provider above, and Prefs is the same shared
        // instance the other controllers use.
        return new LocaleController(serviceController, prefs, resources);
    }

    @Provides
    @Singleton
    public TtsController providesTtsController(Application application) {
        return new TtsController(application);
    }
}
