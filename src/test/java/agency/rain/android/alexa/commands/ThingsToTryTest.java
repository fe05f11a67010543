/*
 * Checks that the things to try are fetched from the validate API for the saved locale, stored as
 * suggestion and promoted commands, and shown on the home screen and in the suggestions list.
 * fetch runs PromotionsTask from the app's provider and waits until it finishes. texts reads the
 * stored commands of one type in store order. The fetches never touch user commands, and a failed
 * fetch leaves the stored ones in place.
 */
package agency.rain.android.alexa.commands;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.Screens;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import standin.Host;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: the things to try for the locale come from the validate API, are stored, and show on the
 * home screen and in their list.
 */
public class ThingsToTryTest extends JobTest {

    @Test
    public void homeScreenAndListShowTheThingsToTryForTheLocale() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager pager = main.findViewById(R.id.pagerSuggestions);
        // The pager holds the two promotions, shown in curly quotes; they are compared as sets, so
        // their order does not matter.
        assertNotNull(Host.await(() -> pager.getAdapter().getCount() == 2 && texts(pager, R.id.txtSuggestion).size() == 2, 100));
        assertEquals(new TreeSet<>(Arrays.asList("\u201CWhat can you do?\u201D", "\u201CPlay some music\u201D")), new TreeSet<>(texts(pager, R.id.txtSuggestion)));
        // The suggestion view fades in until its alpha reaches 1.
        assertNotNull(Host.await(() -> main.findViewById(R.id.suggestion).getAlpha() == 1f, 60));
        // The server log shows one request for en-US returning four suggestions and two
        // promotions.
        assertTrue(StandIns.requests().contains("GET /things-to-try?locale=en-US 200 locale en-US: 4 suggestions, 2 promotions"));

        RecyclerView list = Screens.select(main, R.id.menu_item_suggestions, CommandListFragment.class).getView().findViewById(R.id.listCommands);
        List<String> expected = Arrays.asList("What's the weather like today?", "Set a timer for five minutes", "Wake me up at seven a.m.", "Tell me a joke");
        // The suggestions list shows the four suggestions in this order.
        Host.await(() -> texts(list, R.id.txtCommand).equals(expected), 60);
        assertEquals(expected, texts(list, R.id.txtCommand));
    }

    @Test
    public void theServiceLocaleChoosesThemAndALocaleWithoutAnyLeavesNone() {
        // A user command is saved first, to confirm that fetches leave it alone.
        saveCommand("Tell me a joke", 1000);
        Prefs prefs = get("prefsProvider", Prefs.class);

        // For the UK two suggestions and one promotion are stored; France has none, so that fetch
        // leaves no suggestion or promoted command behind.
        prefs.saveLocale(Locale.UK);
        fetch();
        assertEquals(Arrays.asList("What's on my calendar today?", "Set a timer for ten minutes"), texts(CommandType.SUGGESTION));
        assertEquals(Arrays.asList("What's the news?"), texts(CommandType.PROMOTED));

        prefs.saveLocale(Locale.FRANCE);
        fetch();
        assertEquals(0, texts(CommandType.SUGGESTION).size() + texts(CommandType.PROMOTED).size());
        assertEquals(Arrays.asList("Tell me a joke"), texts(CommandType.USER));
    }

    @Test
    public void aFailedFetchKeepsTheStoredOnes() throws Exception {
        // The first fetch stores two promotions; with the server stopped, the task still finishes
        // and the stored ones stay.
        fetch();
        List<String> stored = texts(CommandType.PROMOTED);
        assertEquals(2, stored.size());
        StandIns.stop();
        try {
            fetch();
        } finally {
            // The server is started again even if the fetch throws, so later tests still reach it.
            StandIns.start();
        }
        assertEquals(stored, texts(CommandType.PROMOTED));
    }

    private void fetch() {
        PromotionsTask task = get("promotionsTaskProvider", PromotionsTask.class);
        task.execute();
        // Waits up to 100 rounds for the task to report FINISHED; assertNotNull fails when it
        // never does.
        assertNotNull(Host.await(() -> task.getStatus() == AsyncTask.Status.FINISHED, 100));
    }

    private List<String> texts(CommandType type) {
        List<String> texts = new ArrayList<>();
        for (Command command : commands().findCommandsByType(type)) {
            texts.add(command.getText());
        }
        return texts;
    }

    private CommandManager commands() {
        return get("commandManagerProvider", CommandManager.class);
    }
}
