/*
 * Represents one saved-command row and turns its clicks into position-based callbacks. A tap on
 * the row container reports onCommandClick. A tap on the edit icon opens a popup menu whose edit
 * and delete items report onCommandEditClick and onCommandDeleteClick. The listener is held
 * through a SoftReference, and each handler checks it first, so events are dropped once the
 * reference has been cleared. bindData shows either the command's Glide-loaded icon or the edit
 * icon, not both.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.inject.Injector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.SoftReference;

import org.apache.commons.lang3.StringUtils;

public class CommandListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.txtCommand)
    TextView txtCommand;
    @BindView(R.id.iconCommand)
    ImageView iconCommand;
    @BindView(R.id.iconEdit)
    ImageView iconEdit;
    @BindView(R.id.containerCommand)
    View containerCommand;
    /**
     * Created on first use and reused for later taps; it is anchored to the edit icon.
     */
    private PopupMenu editPopup;


    private SoftReference<OnCommandsClickListener> listener;

    private CommandListViewHolder(@NonNull View itemView, @Nullable OnCommandsClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Injector.get().inject(this);
        // A null listener is allowed, in which case every click is ignored.
        listener = new SoftReference<>(clickListener);
        containerCommand.setOnClickListener(this);
        iconEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener.get() != null) {
            if (view == iconEdit) {
                popUpMenu(iconEdit.getContext(), iconEdit);
            } else if (view == containerCommand) {
                // getAdapterPosition gives the row's current place in the adapter, which the
                // listener then resolves with getItem.
                listener.get().onCommandClick(getAdapterPosition());
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (listener.get() != null) {
            if (item.getItemId() == R.id.menu_item_edit) {
                listener.get().onCommandEditClick(getAdapterPosition());
            } else if (item.getItemId() == R.id.menu_item_delete) {
                listener.get().onCommandDeleteClick(getAdapterPosition());
            }
        }
        // Returning false reports that this handler did not consume the menu click.
        return false;
    }

    public static CommandListViewHolder newInstance(ViewGroup parent, OnCommandsClickListener clickListener) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_command, parent, false);
        return new CommandListViewHolder(v, clickListener);
    }

    public void bindData(Command command) {
        // A command with an icon shows that image and hides the edit icon, so only the row tap is
        // available for it. Without an icon, the edit icon takes its place.
        if (StringUtils.isNotEmpty(command.getIcon())) {
            iconCommand.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.GONE);
            // Glide shows the lightbulb drawable until the image has loaded.
            Glide.with(iconCommand.getContext())
                    .load(command.getIcon())
                    .apply(
                            RequestOptions.placeholderOf(R.drawable.ic_lightbulb_outline_white_24dp)
                    )
                    .into(iconCommand);
        } else {
            iconCommand.setVisibility(View.GONE);
            iconEdit.setVisibility(View.VISIBLE);
        }
        txtCommand.setText(command.getText());
    }


    /**
     * The context and anchor are used only on the first call. Later calls show the menu built
     * then.
     */
    private void popUpMenu(Context context, View anchor) {
        if (editPopup == null) {
            editPopup = new PopupMenu(context, anchor);
            editPopup.inflate(R.menu.menu_edit);
            editPopup.setOnMenuItemClickListener(this);
        }
        editPopup.show();
    }

    public interface OnCommandsClickListener {
        void onCommandClick(int position);

        void onCommandEditClick(int position);

        void onCommandDeleteClick(int position);
    }
}
