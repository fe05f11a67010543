/*
 * Screen for writing a new user command or editing a stored one, chosen by the commandId extra. A
 * positive id loads that command's text into the field, while any other value starts with an empty
 * field. Saving writes non-empty text with a fresh timestamp through CommandManager, refreshes the
 * command widget and closes the screen. Leaving with unsaved differences shows a discard dialog
 * instead, and every finish plays the slide animation.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.utils.KeyboardUtil;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class CustomCommandActivity extends ToolbarActivity {

    /**
     * The launch intent must carry this key even for a new command, because the intent adapter
     * throws without it. A value of 0 or below means a new command.
     */
    public static final String EXTRA_COMMAND_ID = "EXTRA_COMMAND_ID";

    @Inject
    CommandManager commandManager;
    @Inject
    KeyboardUtil keyboardUtil;
    @Inject
    InternalIntents internalIntents;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.txtCommand)
    EditText txtCommand;

    @BindExtra(EXTRA_COMMAND_ID)
    long commandId;

    /**
     * Null until an existing command is loaded or a save creates one. Both commandChanged and the
     * save path branch on it.
     */
    private Command command;
    private AlertDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are bound before super.onCreate, so commandId already holds the intent's value
        // when the superclass setup runs.
        PocketKnife.bindExtras(this);
        super.onCreate(savedInstanceState);

        // checkIfEditingCommand uses commandManager, so injection must happen first.
        Injector.get().inject(this);

        checkIfEditingCommand();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        // Limits input to the text-to-speech engine's maximum input length.
        txtCommand.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TextToSpeech.getMaxSpeechInputLength())});
        txtCommand.requestFocus();

        // Opens the keyboard together with the window, and resizes the layout around the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected int getToolbarTitle() {
        // For example, commandId 7 gives the edit title, while 0 gives the new-command title.
        return commandId > 0 ? R.string.edit_command : R.string.new_command;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_custom_command;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // When the text differs, commandChanged has already shown the discard dialog, and the back
        // press is swallowed.
        if (!commandChanged()) {
            super.onBackPressed();
            overrideAnimation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is consumed while the dialog is shown. Otherwise the activity finishes and the
            // item still passes on to super.
            if (commandChanged()) {
                return true;
            }
            finish();
        } else if (item.getItemId() == R.id.menu_item_save) {
            // isNotEmpty checks only the length, so text made only of spaces is saved. Only a
            // truly empty field shows the snackbar.
            if (StringUtils.isNotEmpty(txtCommand.getText())) {
                // No loaded command, either because this is a new command or because the id was
                // not found, means a fresh command of type USER is created.
                if (command == null) {
                    command = new Command();
                    command.setType(CommandType.USER);
                }

                command.setText(txtCommand.getText().toString());
                // Each save refreshes the timestamp, for edits as well as for new commands.
                command.setTimestamp(System.currentTimeMillis());

                commandManager.save(command);

                // The widget is refreshed after the save, so it reads the stored text.
                internalIntents.updateCommandWidget(this);

                finish();
            } else {
                Snackbar.make(container, getString(R.string.edit_text_empty_error), Snackbar.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays the slide exit animation, including finishes from the save path and
        // from the dialog's yes button.
        overrideAnimation();
    }

    private void checkIfEditingCommand() {
        // If findByRowId returns null, the field stays empty and command stays null, so a later
        // save creates a new command.
        if (commandId > 0) {
            command = commandManager.findByRowId(commandId);
            if (command != null) {
                txtCommand.setText(command.getText());
            }
        }
    }

    private void showConfirmDialog() {
        // The dialog is built once and then reused. It cannot be cancelled, so only its buttons
        // close it; cancel simply dismisses it.
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.discard_changes)
                    .setMessage(R.string.are_you_sure_discard_changes)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        confirmDialog.dismiss();
                        finish();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }

        // The isShowing check stops repeated back presses from showing the dialog again. The
        // keyboard is hidden before the dialog appears.
        if (!confirmDialog.isShowing()) {
            keyboardUtil.hideSoftKeyboard(txtCommand);
            confirmDialog.show();
        }
    }

    private void overrideAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private boolean commandChanged() {
        // The text counts as changed when there is no command and some text has been typed, or
        // when a stored command's text differs ignoring case. For example, stored "Lights on" and
        // typed "lights ON" count as unchanged and leave without asking, while a stored null text
        // always counts as changed. A true result also shows the dialog.
        if ((command == null && StringUtils.isNotEmpty(txtCommand.getText())) || (command != null && !txtCommand.getText().toString().equalsIgnoreCase(command.getText()))) {
            showConfirmDialog();
            return true;
        }
        return false;
    }
}
