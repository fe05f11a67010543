package agency.rain.android.alexa.commands;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.widget.Launcher;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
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
        int widget = launcher.place(CommandWidgetProvider.class);
        launcher.updated(widget);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        RecyclerView list = section(main.get(), R.id.menu_item_commands).findViewById(R.id.listCommands);

        save(newCommand(), "Tell me a joke");
        save(newCommand(), "What time is it");
        assertRows(list, "What time is it", "Tell me a joke");
        assertTrue(launcher.updated(widget));
        assertEquals(Arrays.asList("What time is it", "Tell me a joke"), Launcher.texts(launcher.list(widget)));

        CustomCommandActivity editor = open(rowMenu(list, 1, R.id.menu_item_edit));
        assertEquals(app.getString(R.string.edit_command), editor.getTitle().toString());
        assertEquals("Tell me a joke", text(editor).getText().toString());
        save(editor, "Tell me a story");
        assertRows(list, "Tell me a story", "What time is it");
        assertTrue(launcher.updated(widget));

        rowMenu(list, 1, R.id.menu_item_delete);
        assertRows(list, "Tell me a story");
        assertTrue(launcher.updated(widget));
        List<Command> stored = get("commandManagerProvider", CommandManager.class).findCommandsByType(CommandType.USER);
        assertEquals(1, stored.size());
        assertEquals("Tell me a story", stored.get(0).getText());
        assertEquals(Arrays.asList("Tell me a story"), Launcher.texts(launcher.list(widget)));
    }

    /**
     * Opens a drawer section as the user does: opens the drawer, taps the item, the drawer closes.
     */
    static View section(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // the drawer slides shut frame by frame, and Robolectric draws no frames: each step moves it
        return Host.await(() -> {
            drawer.computeScroll();
            return activity.findViewById(R.id.listCommands) != null ? activity.findViewById(R.id.fragmentContainer) : null;
        }, 40);
    }

    private Intent newCommand() {
        main.get().findViewById(R.id.btnNewCommand).performClick();
        return nextStartedActivity();
    }

    /**
     * Opens the editor over the home screen, which pauses.
     */
    private CustomCommandActivity open(Intent intent) {
        assertEquals(CustomCommandActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        return Robolectric.buildActivity(CustomCommandActivity.class, intent).setup().get();
    }

    private void save(Intent intent, String text) {
        save(open(intent), text);
    }

    private void save(CustomCommandActivity editor, String text) {
        text(editor).setText(text);
        shadowOf(editor).clickMenuItem(R.id.menu_item_save);
        assertTrue(editor.isFinishing());
        main.resume();
    }

    static EditText text(CustomCommandActivity editor) {
        return editor.findViewById(R.id.txtCommand);
    }

    /**
     * Taps the row's overflow icon and then the item of its menu.
     */
    private Intent rowMenu(RecyclerView list, int position, int item) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.iconEdit).performClick();
        ReflectionHelpers.<PopupMenu>getField(row, "editPopup").getMenu().performIdentifierAction(item, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertRows(RecyclerView list, String... texts) {
        Host.await(() -> rows(list).equals(Arrays.asList(texts)), 60);
        assertEquals(Arrays.asList(texts), rows(list));
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtCommand)).getText().toString());
        }
        return rows;
    }
}
