package agency.rain.android.alexa;

import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.AlertsFragment;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.ui.fragment.ControlFragment;
import agency.rain.android.alexa.ui.fragment.InformationFragment;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.ui.fragment.WhatsNewDialogFragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.Host;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: the drawer sections, the information screen, the what's-new dialog, the microphone
 * permission and analytics.
 */
public class NavigationTest extends JobTest {

    /**
     * Signs in first so the activity opens with an access token already stored; signIn fails the
     * test if none appears.
     */
    private MainActivity openHome() throws Exception {
        signIn();
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @Test
    public void drawerOpensEachSection() throws Exception {
        MainActivity main = openHome();
        TextView title = main.findViewById(R.id.toolbarTitle);

        // Both command lists use CommandListFragment and differ only in the ARGUMENT_COMMAND_TYPE
        // argument, so that argument is what tells them apart; the toolbar title is re-read after
        // each select.
        assertEquals(CommandType.SUGGESTION, Screens.select(main, R.id.menu_item_suggestions, CommandListFragment.class).getArguments().get("ARGUMENT_COMMAND_TYPE"));
        assertEquals("Things to try", title.getText().toString());
        assertEquals(CommandType.USER, Screens.select(main, R.id.menu_item_commands, CommandListFragment.class).getArguments().get("ARGUMENT_COMMAND_TYPE"));
        assertEquals("Custom commands", title.getText().toString());
        assertNotNull(Screens.select(main, R.id.menu_item_alerts, AlertsFragment.class));
        assertEquals("Timers and alarms", title.getText().toString());
        InformationFragment information = Screens.select(main, R.id.menu_item_info, InformationFragment.class);
        assertEquals("Information", title.getText().toString());
        assertEquals("Version 1.3.2", ((TextView) information.getView().findViewById(R.id.txtVersion)).getText().toString());
        assertNotNull(Screens.select(main, R.id.menu_item_settings, SettingsFragment.class));
        assertEquals("Settings", title.getText().toString());
        assertNotNull(Screens.select(main, R.id.menu_item_main, ControlFragment.class));

        // The companion item starts an outside view intent instead of a fragment, so the check is
        // on the next started activity, which getNextStartedActivity also removes from the
        // shadow's queue.
        Screens.tapDrawerItem(main, R.id.menu_item_companion);
        Intent companion = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, companion.getAction());
    }

    @Test
    public void whatsNewShowsOncePerVersion() throws Exception {
        MainActivity main = openHome();
        DialogFragment whatsNew = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(WhatsNewDialogFragment.class.getName());
        assertTrue(whatsNew.getDialog().isShowing());
        assertFalse(whatsNew.isCancelable());

        // A second open in the same test must find no dialog, because the first showing is
        // remembered for this version.
        main = open(MainActivity.class, new Intent(app, MainActivity.class));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(WhatsNewDialogFragment.class.getName()));
    }

    @Test
    public void microphoneAskedAgainAfterTheRationaleThenGranted() throws Exception {
        signIn();
        // The permission is denied before the activity opens, so MainActivity finds the microphone
        // permission missing on start-up.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Setting the rationale flag after opening makes the coming denial count as one that may
        // be asked again, which leads to the rationale dialog rather than the permission view.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);

        Screens.answerPermission(main, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.rationale_record_permission), Screens.message());
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // The permission is granted in the shadow before the second answer, so the activity's own
        // permission check agrees with the granted result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Screens.answerPermission(main, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

        // After the grant, the next dialog asks about the location setting, and the record view
        // replaces the permission view.
        assertEquals(app.getString(R.string.location_setting_dialog_message), Screens.message());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recordFrame).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.containerPermission).getVisibility());
    }

    @Test
    public void microphoneRefusedForGoodShowsThePermissionViewAndAppSettings() throws Exception {
        signIn();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));

        // With no rationale flag set, this denial counts as refused for good, so the permission
        // view is shown instead of a dialog.
        Screens.answerPermission(main, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        View permission = main.findViewById(R.id.containerPermission);
        assertEquals(View.VISIBLE, permission.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recordFrame).getVisibility());

        main.findViewById(R.id.btnAllowMic).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is made before the result comes back and the result code is RESULT_CANCELED,
        // so the views switch on the permission state itself, not on the result code.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, permission.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recordFrame).getVisibility());
    }

    @Test
    public void analyticsEventsReachMobileAnalyticsAndMixpanel() throws Exception {
        signIn();
        // The activity is kept as a controller so the test can later drive it through pause, stop
        // and destroy.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();

        Screens.select(home.get(), R.id.menu_item_settings, SettingsFragment.class);

        assertTrue(ShadowLog.getLogsForTag("MobileAnalytics").stream().anyMatch(log -> log.msg.startsWith("Tapped settings button")));
        // closing the screen flushes Mixpanel's queue to its stand-in
        home.pause().stop().destroy();
        assertNotNull(Host.await(() -> StandIns.requests().stream()
                .anyMatch(r -> r.startsWith("POST /track 200 events") && r.contains("Tapped settings button")), 100));
    }
}
