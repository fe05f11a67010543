/*
 * Holds the process-wide ApplicationComponent in a static field, building it once from App on the
 * first init and then handing the same graph to the voice library. Callers read it through get(),
 * which returns null until init has run.
 */
package agency.rain.android.alexa.inject;

import agency.rain.android.alexa.App;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.inject.module.ApplicationModule;
import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.inject.module.LibraryModule;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class Injector {
    private static ApplicationComponent applicationComponent;

    public static ApplicationComponent get() {
        return applicationComponent;
    }

    private Injector() {
    }

    /**
     * The synchronized modifier plus the null check make init idempotent: a second call, even from
     * another thread, returns without rebuilding, so all callers share one graph.
     */
    public static synchronized void init(App app) {
        if (applicationComponent == null) {
            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule())
                    .libraryModule(new LibraryModule(
                            app,
                            app.getString(R.string.product_id),
                            new AppAnalyticsController(MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel))),
                            false
                    ))
                    .build();

            // Runs after the field is assigned, so the library gets the same component the app
            // uses.
            LibraryInjector.init(applicationComponent);
        }
    }
}
