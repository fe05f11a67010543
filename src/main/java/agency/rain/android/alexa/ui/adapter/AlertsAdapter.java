/*
 * Shows alarms and timers in a RecyclerView, creating an AlertsViewHolder per row and passing each
 * bound Alert the shared day-and-time format.
 */
package agency.rain.android.alexa.ui.adapter;

import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.adapter.viewholder.AlertsViewHolder;
import agency.rain.android.alexa.voice.database.user.alert.Alert;

import android.view.ViewGroup;

import com.devbrackets.android.recyclerext.adapter.RecyclerListAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AlertsAdapter extends RecyclerListAdapter<AlertsViewHolder, Alert> {

    /**
     * One formatter is shared by all rows and is built with the default locale when the class
     * loads. For example, a Monday alarm at 07:30 renders as "Mon 7:30 AM" in an English locale.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEE h:mm a", Locale.getDefault());

    public AlertsAdapter() {
        super();
        Injector.get().inject(this);
    }

    @Override
    public AlertsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AlertsViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(AlertsViewHolder holder, int position) {
        Alert data = getItem(position);
        if (data != null) {
            holder.bindData(data, DATE_FORMAT);
        }
    }
}
