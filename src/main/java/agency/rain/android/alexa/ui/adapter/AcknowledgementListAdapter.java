/*
 * Supplies a RecyclerView list of Acknowledgement entries, each drawn by an
 * AcknowledgementViewHolder. The click listener given to the constructor is passed on to every
 * holder the adapter creates, so clicks are handled by the caller rather than here.
 */
package agency.rain.android.alexa.ui.adapter;

import agency.rain.android.alexa.enums.Acknowledgement;
import agency.rain.android.alexa.ui.adapter.viewholder.AcknowledgementViewHolder;

import android.view.ViewGroup;

import com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter;
import com.devbrackets.android.recyclerext.adapter.viewholder.ClickableViewHolder;

import java.util.List;

public class AcknowledgementListAdapter extends RecyclerListAdapter<AcknowledgementViewHolder, Acknowledgement> {

    private final ClickableViewHolder.OnClickListener onClickListener;

    public AcknowledgementListAdapter(List<Acknowledgement> libraryList, ClickableViewHolder.OnClickListener onClickListener) {
        super(libraryList);
        this.onClickListener = onClickListener;
    }

    @Override
    public AcknowledgementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AcknowledgementViewHolder.newInstance(parent, onClickListener);
    }

    @Override
    public void onBindViewHolder(AcknowledgementViewHolder holder, int position) {
        Acknowledgement data = getItem(position);
        // A null item at this position leaves the holder showing whatever text it last had.
        if (data != null) {
            holder.bind(data);
        }
    }
}
