package agency.rain.android.alexa;

import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;

import android.app.Activity;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import javax.inject.Provider;

import standin.Host;
import standin.StandIns;
import standin.VoiceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Robolectric starts it from the manifest, against the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {

    protected App app;

    @BeforeClass
    public static void startStandIns() throws IOException {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Before
    public void setUpHost() {
        Host.setUp();
        VoiceServer.clearEvents();
        app = (App) RuntimeEnvironment.getApplication();
    }

    /**
     * The app's singletons live in static injectors, which outlive a test: the down channel is
     * closed and the injectors forgotten, so the next test's App builds its own. ButterKnife
     * ignores clicks until the main looper runs the post of the last one, which a test may end
     * before: clicks are let through again.
     */
    @After
    public void forgetApp() {
        get("providesServiceControllerProvider", ServiceController.class).closeDownChannel(true);
        VoiceServer.closeDownChannel();
        ReflectionHelpers.setStaticField(Injector.class, "applicationComponent", null);
        ReflectionHelpers.setStaticField(LibraryInjector.class, "libraryComponent", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The app's own instance from the component's provider of that name.
     */
    protected <T> T get(String provider, Class<T> type) {
        return type.cast(ReflectionHelpers.<Provider<?>>getField(Injector.get(), provider).get());
    }

    /**
     * Signs in as the login screen does: the sign-in stand-in authorizes, the app exchanges the
     * code with the token stand-in.
     */
    protected void signIn() throws Exception {
        app.authorizationController.login(RequestContext.create(app));
        if (Host.await(() -> app.prefs.containsAccessToken(), 200) == null) {
            throw new AssertionError("not signed in");
        }
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected Intent nextStartedActivity() {
        return Host.await(() -> shadowOf(app).getNextStartedActivity(), 200);
    }
}
