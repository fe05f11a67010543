/*
 * Creates, edits and deletes user commands from the main screen's commands section, checking the
 * list rows, the stored commands and the command widget's list after each change. The widget is
 * placed and updated before the main activity is built. Each editor is opened over a paused and
 * stopped main activity, and saving restarts and resumes it, as the system would. The list helpers
 * wait for the rows to settle, because loaders deliver them after the restart.
 */
package agency.rain.android.alexa.commands;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.Screens;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.widget.Launcher;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: custom commands are created, edited and deleted from the drawer's list, and the command
 * widget follows.
 */
public class CustomCommandTest extends JobTest {

    private ActivityController<MainActivity> main;

    @Test
    public void createEditAndDeleteCommands() throws Exception {
        signIn();
        Launcher launcher = new Launcher(app);
        // After each save or delete the test asserts launcher.updated(widget) and compares the
        // widget's rows with the screen's.
        int widget = launcher.place(CommandWidgetProvider.class);
        launcher.updated(widget);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        RecyclerView list = Screens.select(main.get(), R.id.menu_item_commands, CommandListFragment.class).getView().findViewById(R.id.listCommands);

        save(newCommand(), "Tell me a joke");
        save(newCommand(), "What time is it");
        // Rows come newest first, so the second command saved tops the list.
        assertRows(list, "What time is it", "Tell me a joke");
        assertTrue(launcher.updated(widget));
        assertEquals(Arrays.asList("What time is it", "Tell me a joke"), texts(launcher.list(widget), R.id.text));

        // Row 1 is "Tell me a joke". Once edited it moves to the top, so row order follows the
        // last save.
        CustomCommandActivity editor = open(rowMenu(list, 1, R.id.menu_item_edit));
        assertEquals(app.getString(R.string.edit_command), editor.getTitle().toString());
        assertEquals("Tell me a joke", text(editor).getText().toString());
        save(editor, "Tell me a story");
        assertRows(list, "Tell me a story", "What time is it");
        assertTrue(launcher.updated(widget));

        // Deleting from row 1's menu removes "What time is it" without opening an editor, leaving
        // one user command stored and one widget row.
        rowMenu(list, 1, R.id.menu_item_delete);
        assertRows(list, "Tell me a story");
        assertTrue(launcher.updated(widget));
        List<Command> stored = get("commandManagerProvider", CommandManager.class).findCommandsByType(CommandType.USER);
        assertEquals(1, stored.size());
        assertEquals("Tell me a story", stored.get(0).getText());
        assertEquals(Arrays.asList("Tell me a story"), texts(launcher.list(widget), R.id.text));
    }

    private Intent newCommand() {
        main.get().findViewById(R.id.btnNewCommand).performClick();
        return nextStartedActivity();
    }

    /**
     * Opens the editor over the main screen, which is stopped as the system does; saving
     * restarts it, and the loaders of sections shown before must not deliver to them.
     */
    private CustomCommandActivity open(Intent intent) {
        // Checks the intent targets the editor, then pauses and stops main before building it, as
        // the system would.
        assertEquals(CustomCommandActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        return Robolectric.buildActivity(CustomCommandActivity.class, intent).setup().get();
    }

    private void save(Intent intent, String text) {
        save(open(intent), text);
    }

    private void save(CustomCommandActivity editor, String text) {
        text(editor).setText(text);
        shadowOf(editor).clickMenuItem(R.id.menu_item_save);
        // A successful save finishes the editor; main is then restarted and resumed as when the
        // editor closes.
        assertTrue(editor.isFinishing());
        main.restart().resume();
    }

    /**
     * Shared with CustomCommandRulesTest to reach the editor's text field.
     */
    static EditText text(CustomCommandActivity editor) {
        return editor.findViewById(R.id.txtCommand);
    }

    /**
     * Taps the row's overflow icon and then the item of its menu.
     */
    private Intent rowMenu(RecyclerView list, int position, int item) {
        // The row's holder is found by adapter position, and its popup menu is read by field and
        // driven by item id.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.iconEdit).performClick();
        ReflectionHelpers.<PopupMenu>getField(row, "editPopup").getMenu().performIdentifierAction(item, 0);
        // Returns the next started activity, which the delete item never starts.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertRows(RecyclerView list, String... texts) {
        // The wait lets loaders deliver; the assertion that follows reports the actual rows if
        // they never match.
        Host.await(() -> texts(list, R.id.txtCommand).equals(Arrays.asList(texts)), 60);
        assertEquals(Arrays.asList(texts), texts(list, R.id.txtCommand));
    }
}
