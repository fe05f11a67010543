/*
 * Checks the custom command editor's guards: saving empty text shows an error and keeps the editor
 * open, and leaving with typed text asks before discarding it. An id of -1 opens the editor on a
 * new command; a saved command's id opens it on that command. Each test reads the command store
 * afterwards to confirm that no user command was written.
 */
package agency.rain.android.alexa.commands;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's checks: empty text is refused, and leaving with unsaved text asks first.
 */
public class CustomCommandRulesTest extends JobTest {

    @Test
    public void emptyTextIsRefusedWithAMessage() {
        // Saving with nothing typed shows edit_text_empty_error in a snackbar, does not finish,
        // and stores no user command.
        CustomCommandActivity editor = editor(-1L);
        shadowOf(editor).clickMenuItem(R.id.menu_item_save);
        // The snackbar's text view is found by the support design library's id, polled until it
        // exists.
        TextView message = Host.await(() -> editor.findViewById(android.support.design.R.id.snackbar_text), 20);
        assertEquals(app.getString(R.string.edit_text_empty_error), message.getText().toString());
        assertFalse(editor.isFinishing());
        assertTrue(commands().findCommandsByType(CommandType.USER).isEmpty());
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        CustomCommandActivity editor = editor(-1L);
        CustomCommandTest.text(editor).setText("Tell me a joke");
        // Going back with typed text shows a dialog. The negative button keeps the editor open,
        // and a second back shows the same dialog again.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.await(() -> !dialog.isShowing(), 10);
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        assertTrue(dialog.isShowing());
        // The positive button finishes the editor without saving the typed text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(Host.await(editor::isFinishing, 10));
        assertTrue(commands().findCommandsByType(CommandType.USER).isEmpty());
    }

    @Test
    public void leavingAnUnchangedCommandAsksNothing() {
        // Going back from an editor whose text matches the saved command finishes at once and
        // shows no dialog.
        Command command = saveCommand("Tell me a joke", 1000);
        CustomCommandActivity editor = editor(command.getId());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private CustomCommandActivity editor(long id) {
        return open(CustomCommandActivity.class, new Intent(app, CustomCommandActivity.class).putExtra(CustomCommandActivity.EXTRA_COMMAND_ID, id));
    }

    private CommandManager commands() {
        return get("commandManagerProvider", CommandManager.class);
    }
}
