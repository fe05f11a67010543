/*
 * Checks where the splash screen routes with and without a stored token, and that the login
 * screen's pulsing icon runs while it is attached and stops once the activity is torn down.
 */
package agency.rain.android.alexa;

import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.activity.SplashActivity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the launcher routes by the stored token.
 */
public class StartTest extends JobTest {

    @Test
    public void launcherGoesToLoginWithoutTokenAndHomeWithOne() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the icon's private animator field by reflection and expects it started after
     * reattaching and stopped after destroy.
     */
    @Test
    public void loginIconPulsesOnlyWhileShown() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // the host's window manager turns animations off, as a device's developer setting can
        ValueAnimator.setDurationScale(1);
        ViewGroup container = login.get().findViewById(R.id.container);
        View icon = container.getChildAt(0);
        ValueAnimator pulse = ReflectionHelpers.getField(icon, "animator");
        // Removing and re-adding the icon runs its attach again, which must start the pulse now
        // that durations are scaled back to 1.
        container.removeView(icon);
        container.addView(icon, 0);
        assertTrue(pulse.isStarted());
        login.pause().stop().destroy();
        assertFalse(pulse.isStarted());
    }
}
