// Start runner (mvn test -Dtest=StartApp): runs the app under Robolectric against the server stand-ins, signs in,
// reaches the home screen, prints what happened and saves a screenshot of the home screen as start.png in the build folder.
package standin;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.activity.MainActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int STEP_MS = 50;
    private static final List<String> EXPECTED_EVENTS = Arrays.asList("System.SynchronizeState", "Settings.SettingsUpdated");

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    /**
     * The host's part: the device clock shows the wall time (Robolectric's starts in 1970), the
     * user allows the microphone, the microphone hears a 440 Hz tone (16 kHz mono 16-bit, at
     * real-time pace), and a media file plays as long as its 16 kHz mono 16-bit WAV data lasts
     * (a stream 30 s).
     */
    @Before
    public void setUpHost() {
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                int length = size & ~1;
                for (int i = 0; i < length; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(length / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return length;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            File file = new File(ReflectionHelpers.<String>getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(file.isFile() ? (int) Math.max(1, (file.length() - 44) / 32) : 30000, 0);
        });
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
                next = await(() -> shadowOf(app).getNextStartedActivity(), 600);
            }
            // the home screen connects to the voice service: down channel, SynchronizeState, SettingsUpdated
            await(() -> VoiceServer.eventNames().containsAll(EXPECTED_EVENTS) ? true : null, 600);
            await(() -> null, 20);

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

    /**
     * Runs the main looper along with real time until the supplier gives a value, for at most the
     * given number of steps.
     */
    private static <T> T await(Supplier<T> supplier, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(STEP_MS);
        }
        return null;
    }
}
