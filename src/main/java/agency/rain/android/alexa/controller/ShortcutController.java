/*
 * Manages the app's three launcher shortcuts on Android 7.1 and later. createShortcuts asks the
 * AuthorizationController whether the user is logged in and receives the answer in
 * onUserLoggedInResult. That callback publishes the speak, timers-and-alarms and settings
 * shortcuts when no dynamic shortcuts exist, and otherwise re-enables the pinned ones.
 * createShortcuts, disableShortcuts and enableShortcuts each check the platform version before
 * touching ShortcutManager.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutController implements CheckLoggedInTask.OnUserLoggedInResultListener {

    @Inject
    InternalIntents internalIntents;
    @Inject
    Application application;
    @Inject
    AuthorizationController authorizationController;

    /**
     * Ids under which ShortcutManager stores each shortcut; changing one makes it a different
     * shortcut.
     */
    private static final String VIEW_TIMERS_AND_ALARMS_ID = "VIEW_TIMERS_AND_ALARMS_ID";
    private static final String VIEW_SETTINGS_ID = "VIEW_SETTINGS_ID";
    private static final String SPEAK_TO_ALEXA_ID = "SPEAK_TO_ALEXA_ID";

    /**
     * Obtained only on N_MR1 or later and stays null on older versions.
     */
    private ShortcutManager shortcutManager;

    @Inject
    public ShortcutController() {
        // The constructor injects its own fields through Injector first, because application is
        // read on the next lines.
        Injector.get().inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = application.getSystemService(ShortcutManager.class);
        }
    }

    @Override
    public void onUserLoggedInResult(boolean loggedIn) {
        // A logged-out result changes nothing.
        if (loggedIn) {
            // The full set is published only when the dynamic list is empty; if entries remain,
            // enableShortcuts runs instead of a rebuild.
            if (shortcutManager.getDynamicShortcuts().isEmpty()) {
                List<ShortcutInfo> shortcutInfoList = new ArrayList<>();

                // Each intent comes from createStartupIntent with a different launcher id
                // resource. The speak shortcut uses the same string for its short and long labels.
                shortcutInfoList.add(createShortcutInfo(
                        application,
                        R.string.speak_to_alexa,
                        R.string.speak_to_alexa,
                        R.drawable.ic_shortcut_speak,
                        internalIntents.createStartupIntent(application.getString(
                                R.string.speak_launcher_id)),
                        SPEAK_TO_ALEXA_ID));

                // The timers shortcut has a short "alarms" label and a longer "timers and alarms"
                // label.
                shortcutInfoList.add(createShortcutInfo(
                        application,
                        R.string.alarms,
                        R.string.timers_and_alarms,
                        R.drawable.ic_shortcut_alerts,
                        internalIntents.createStartupIntent(application.getString(
                                R.string.notification_alert_launcher)),
                        VIEW_TIMERS_AND_ALARMS_ID));

                shortcutInfoList.add(createShortcutInfo(
                        application,
                        R.string.settings,
                        R.string.settings,
                        R.drawable.ic_shortcut_settings,
                        internalIntents.createStartupIntent(application.getString(
                                R.string.settings_launcher_id)),
                        VIEW_SETTINGS_ID));

                // setDynamicShortcuts replaces any existing dynamic list with these three, in this
                // order.
                shortcutManager.setDynamicShortcuts(shortcutInfoList);
            } else {
                enableShortcuts();
            }
        }
    }

    public void createShortcuts() {
        // On older versions the login check is skipped, so onUserLoggedInResult is never reached
        // from here.
        if (isCorrectApi()) {
            authorizationController.checkIfUserLoggedIn(this);
        }
    }

    public void disableShortcuts() {
        if (isCorrectApi()) {
            // Ids are collected from the current dynamic list; with none, an empty list is passed
            // to disableShortcuts.
            List<String> shortcutIds = new ArrayList<>();

            for (ShortcutInfo shortcutInfo : shortcutManager.getDynamicShortcuts()) {
                shortcutIds.add(shortcutInfo.getId());
            }

            shortcutManager.disableShortcuts(shortcutIds);
        }
    }

    public void enableShortcuts() {
        if (isCorrectApi()) {
            // Disabled shortcuts leave the dynamic list; only the pinned ones remain, disabled.
            List<String> shortcutIds = new ArrayList<>();

            for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                shortcutIds.add(shortcutInfo.getId());
            }

            shortcutManager.enableShortcuts(shortcutIds);
        }
    }

    /**
     * Builds one shortcut from resource ids, resolving both labels and the icon against the given
     * context.
     */
    private ShortcutInfo createShortcutInfo(Context context,
                                            @StringRes int shortLabel,
                                            @StringRes int longLabel,
                                            @DrawableRes int icon,
                                            Intent intent,
                                            String shortcutId) {
        return new ShortcutInfo.Builder(context, shortcutId)
                .setShortLabel(context.getString(shortLabel))
                .setLongLabel(context.getString(longLabel))
                .setIcon(Icon.createWithResource(context, icon))
                .setIntent(intent)
                .build();
    }

    private boolean isCorrectApi() {
        // N_MR1 is the first version with ShortcutManager, matching the TargetApi annotation on
        // the class.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
