package agency.rain.android.alexa;

import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Signs in and waits for the down channel.
     */
    protected void connect() throws Exception {
        signIn();
        if (Host.await(() -> VoiceServer.eventNames().contains("System.SynchronizeState"), 200) == null) {
            throw new AssertionError("no down channel");
        }
    }

    protected static void directive(String namespace, String name, String payload) {
        VoiceServer.queueDirective("{\"directive\":{\"header\":{\"namespace\":\"" + namespace + "\",\"name\":\"" + name
                + "\",\"messageId\":\"" + System.nanoTime() + "\"},\"payload\":" + payload + "}}");
    }

    /**
     * Stores a custom command.
     */
    protected Command saveCommand(String text, long timestamp) {
        Command command = new Command();
        command.setText(text);
        command.setType(CommandType.USER);
        command.setTimestamp(timestamp);
        get("commandManagerProvider", CommandManager.class).save(command);
        return command;
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected Intent nextStartedActivity() {
        return Host.await(() -> shadowOf(app).getNextStartedActivity(), 200);
    }

    /**
     * The text of the view with the given id in each row the list shows.
     */
    protected static List<String> texts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static PendingIntent action(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(title)) {
                return action.actionIntent;
            }
        }
        throw new AssertionError("no action " + title);
    }

    protected static String text(Notification notification) {
        CharSequence text = notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return String.valueOf(text);
    }
}
