package agency.rain.android.alexa;

import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.activity.SplashActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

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
}
