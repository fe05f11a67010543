// Start runner (mvn test -Dtest=StartApp): runs the app under Robolectric against the server stand-ins, signs in,
// reaches the home screen, prints what happened and saves a screenshot of the home screen as start.png in the build folder.
package standin;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.activity.MainActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final List<String> EXPECTED_EVENTS = Arrays.asList("System.SynchronizeState", "Settings.SettingsUpdated");

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Before
    public void setUpHost() {
        Host.setUp();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> screens = new ArrayList<>();
        screens.add("application " + app.getClass().getName());
        ActivityController<? extends Activity> current = null;
        File screenshot = new File(System.getProperty("buildDir", "target"), "start.png");
        screenshot.delete();
        try {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (next != null) {
                if (current != null) {
                    current.pause();
                }
                ActivityController<? extends Activity> opened = Robolectric
                        .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                screens.add("opened " + next.getComponent().getShortClassName());
                if (current != null) {
                    current.stop();
                    if (current.get().isFinishing()) {
                        current.destroy();
                    }
                }
                current = opened;
                if (current.get() instanceof MainActivity) {
                    break;
                }
                View signIn = current.get().findViewById(R.id.btnLogin);
                if (signIn != null) {
                    screens.add("clicked sign-in");
                    signIn.performClick();
                }
                // Up to 600 steps of 50 ms, about 30 s, for the app to start its next screen; a
                // null result ends the loop.
                next = Host.await(() -> shadowOf(app).getNextStartedActivity(), 600);
            }
            // the home screen connects to the voice service: down channel, SynchronizeState, SettingsUpdated
            Host.await(() -> VoiceServer.eventNames().containsAll(EXPECTED_EVENTS), 600);
            // Twenty idle steps, about one second, let the screen settle before it is drawn.
            Host.await(() -> null, 20);

            View decor = current.get().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            System.out.println("Screens:");
            screens.forEach(line -> System.out.println("  " + line));
            System.out.println("Requests the stand-ins received:");
            StandIns.requests().forEach(line -> System.out.println("  " + line));
            System.out.println("Events the voice stand-in received: " + VoiceServer.eventNames());
            System.out.println("Screenshot: " + (screenshot.isFile() ? screenshot.getAbsolutePath() : "none"));
        }
        Assert.assertTrue("home screen not reached", current.get() instanceof MainActivity);
        Assert.assertTrue("missing " + EXPECTED_EVENTS, VoiceServer.eventNames().containsAll(EXPECTED_EVENTS));
    }
}
