/*
 * Lists saved voice commands and acts on the row events its view holders report back through
 * OnCommandsClickListener. A tap plays a tone and sends the command text for playback. Edit opens
 * the custom command screen for the command's id. Delete removes the command from storage,
 * refreshes the widget and drops the row. The injector fills in the dependencies in the
 * constructor, so they are ready before any holder exists.
 */
package agency.rain.android.alexa.ui.adapter;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.adapter.viewholder.CommandListViewHolder;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.app.Activity;
import android.view.ViewGroup;

import com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter;

import javax.inject.Inject;

public class CommandListAdapter extends RecyclerListAdapter<CommandListViewHolder, Command> implements CommandListViewHolder.OnCommandsClickListener {
    @Inject
    InternalIntents internalIntents;
    @Inject
    CommandManager commandManager;
    @Inject
    PlaybackController playbackController;
    @Inject
    ToneUtil toneUtil;
    /**
     * Used to launch screens and play tones; edit and delete do nothing while it is null.
     */
    private Activity context;

    public CommandListAdapter(Activity context) {
        super();
        this.context = context;
        Injector.get().inject(this);
    }

    @Override
    public CommandListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself as the listener, so every row's events come back to the three
        // methods below.
        return CommandListViewHolder.newInstance(parent, this);
    }

    @Override
    public void onBindViewHolder(CommandListViewHolder holder, int position) {
        Command data = getItem(position);
        if (data != null) {
            holder.bindData(data);
        }
    }

    @Override
    public void onCommandClick(int position) {
        Command command = getItem(position);
        if (command != null) {
            // The tone plays before the text is sent.
            toneUtil.playDing(context, Tone.TOUCH_LISTENING_OFF);
            playbackController.sendText(command.getText());
        }
    }

    @Override
    public void onCommandEditClick(int position) {
        Command command = getItem(position);
        if (command != null && this.context != null) {
            internalIntents.goToCustomCommand(this.context, command.getId());
        }
    }

    @Override
    public void onCommandDeleteClick(int position) {
        Command command = getItem(position);
        if (command != null && this.context != null) {
            // The command's id is read through getItem before remove(position) runs, because the
            // removal shifts the following rows down one place.
            commandManager.delete(command.getId());
            internalIntents.updateCommandWidget(this.context);
            remove(position);
        }
    }
}
