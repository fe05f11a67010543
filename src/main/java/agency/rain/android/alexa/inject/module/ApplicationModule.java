/*
 * Binds Android system objects and app-wide helpers into the graph, each as a @Singleton derived
 * from the Application. These are the Mixpanel client, AppWidgetManager, the database config, the
 * InputMethodManager and the default SharedPreferences under a name. Including LibraryModule and
 * ApiAppModule adds their bindings to the same graph. The Application itself must come from one of
 * those, since no method here provides it.
 */
package agency.rain.android.alexa.inject.module;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.AppDatabaseConfig;
import agency.rain.android.alexa.voice.inject.module.LibraryModule;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.dbtools.android.domain.config.DatabaseConfig;

@Module(includes = {
        LibraryModule.class,
        ApiAppModule.class
})

public class ApplicationModule {
    // Qualifier name shared with the @Named field in AppPrefs. Both sides must use this constant,
    // or Dagger cannot match the SharedPreferences binding.
    public static final String APPLICATION_SHARED_PREFERENCES = "APPLICATION_SHARED_PREFERENCES";

    @Provides
    @Singleton
    MixpanelAPI providesMixPanel(Application application) {
        // Reads the token from the same string resource that Injector uses for its analytics
        // controller.
        return MixpanelAPI.getInstance(application, application.getString(R.string.mixpanel));
    }

    @Provides
    @Singleton
    AppWidgetManager providesAppWidgetManager(Application application) {
        return AppWidgetManager.getInstance(application);
    }

    @Provides
    @Singleton
    DatabaseConfig provideDatabaseConfig(Application application) {
        return new AppDatabaseConfig(application);
    }

    @Provides
    @Singleton
    InputMethodManager providesInputMethodManager(Application application) {
        // getSystemService returns Object, hence the cast. The @Singleton scope keeps one manager
        // per graph.
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //////////////////////////////////////////////////////////////
    // Providers
    //////////////////////////////////////////////////////////////

    @Provides
    @Singleton
    @Named(APPLICATION_SHARED_PREFERENCES)
    public SharedPreferences provideApplicationSharedPreferences(Application application) {
        // Returns the Application's default preferences, not a file named after the qualifier; the
        // constant only identifies this binding.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
