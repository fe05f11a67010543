package agency.rain.android.alexa;

import agency.rain.android.alexa.ui.activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the screens: the shown section, drawer items, preference taps and dialogs.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The fragment in MainActivity's container once it is of the given type.
     */
    static <F extends Fragment> F section(MainActivity main, Class<F> type) {
        return type.cast(Host.await(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            return type.isInstance(fragment) ? fragment : null;
        }, 40));
    }

    static void tapDrawerItem(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // the drawer slides shut frame by frame; Robolectric draws no frames, so each step draws one,
        // and the looper runs the drawer's closed callback before the next step looks
        Host.await(() -> {
            boolean closed = !drawer.isDrawerVisible(GravityCompat.START);
            drawer.computeScroll();
            return closed;
        }, 20);
    }

    /**
     * Taps the drawer item and returns the section that replaces the shown one.
     */
    public static <F extends Fragment> F select(MainActivity main, int item, Class<F> section) {
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        tapDrawerItem(main, item);
        return section.cast(Host.await(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            return shown != before && section.isInstance(shown) ? shown : null;
        }, 40));
    }

    static Preference tap(PreferenceFragmentCompat fragment, int key) {
        Preference preference = fragment.findPreference(fragment.getString(key));
        preference.performClick();
        Host.await(() -> false, 2);
        return preference;
    }

    /**
     * Taps a list preference and picks the entry with the given value in its dialog.
     */
    static void choose(PreferenceFragmentCompat fragment, int key, String value) {
        ListPreference preference = (ListPreference) tap(fragment, key);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(preference.findIndexOfValue(value));
        Host.await(() -> false, 2);
    }

    /**
     * The user's answer on the system's permission screen, which the activity started for the
     * newest request of the given permission.
     */
    static void answerPermission(Activity activity, String permission, int result) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{permission}, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        Host.await(() -> false, 2);
    }

    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.await(() -> false, 2);
    }
}
