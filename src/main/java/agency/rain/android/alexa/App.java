/*
 * Starts the app's shared controllers after login and switches an access service on and off as the
 * app moves between foreground and background. When the app is created it injects its controllers,
 * then asks the authorization controller whether a user is logged in. For a logged-in user it
 * clears the service locale if none is stored, and starts widget callbacks. Any resumed activity
 * stops a running access service. Going to background restarts the service when the
 * always-connected preference is set and the user is still logged in.
 */
package agency.rain.android.alexa;

import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import javax.inject.Inject;

public class App extends VoiceApp {

  @Inject WidgetController widgetController;
  @Inject AuthorizationController authorizationController;
  @Inject LocaleController localeController;
  @Inject AccessController accessController;
  @Inject Prefs prefs;

  @Override public void onCreate() {
    super.onCreate();
    // Every injected field below is null until this call returns, so no code above it may use
    // them.
    Injector.get().inject(this);

    authorizationController.checkIfUserLoggedIn(loggedIn -> {
      if (loggedIn) {
        // A null stored locale is passed through as null to the locale controller.
        if (prefs.getLocale() == null) {
          localeController.setServiceLocale(null);
        }

        widgetController.startListeningForCallbacks();
      }
    });
  }

  @Override protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    // Installing MultiDex here, before onCreate, lets classes from secondary dex files load during
    // startup and injection.
    MultiDex.install(this);
  }

  @Override protected void createInjection() {
    Injector.init(this);
  }

  @Override public void onActivityResumed(Activity activity) {
    // Any activity coming to the foreground stops the running access service, whichever activity
    // it is.
    if (accessController.isServiceRunning()) {
      accessController.stopAccessService(false);
    }

    // Only MainActivity resumes reach the parent's handling; other activities skip it.
    if (activity instanceof MainActivity) {
      super.onActivityResumed(activity);
    }
  }

  @Override protected void onAppInBackground() {
    super.onAppInBackground();

    // Without always-connected, going to background never starts the access service.
    if (prefs.getAlwaysConnected()) {
      authorizationController.checkIfUserLoggedIn(loggedIn -> {
        if (loggedIn) {
          accessController.startAccessService(this);
        }
      });
    }
  }
}
