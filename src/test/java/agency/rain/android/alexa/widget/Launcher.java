package agency.rain.android.alexa.widget;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.service.CommandWidgetService;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.widget.IRemoteViewsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import standin.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen around the widgets: places them, sends APPWIDGET_UPDATE to their provider as the
 * widget service does (only to that provider: Robolectric would also hand an explicit broadcast to
 * every receiver whose filter takes the action), and fills a command list from its
 * RemoteViewsService the way a launcher's adapter does.
 */
public class Launcher {

    private final Application app;
    private final ShadowAppWidgetManager widgets;
    private int nextId = 1;

    public Launcher(Application app) {
        this.app = app;
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof AppWidgetProvider) {
                receiver.intentFilter = new IntentFilter();
            }
        }
    }

    public int place(Class<? extends AppWidgetProvider> provider) {
        int id = nextId++;
        widgets.bindAppWidgetId(id, new ComponentName(app, provider));
        app.sendBroadcast(new Intent(app, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        if (Host.await(() -> widgets.getViewFor(id), 40) == null) {
            throw new AssertionError("widget " + id + " never drawn");
        }
        return id;
    }

    /**
     * Whether the app has sent the widget an APPWIDGET_UPDATE since the last look.
     */
    public boolean updated(int id) {
        boolean updated = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            updated |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && ids != null
                    && Arrays.stream(ids).anyMatch(each -> each == id);
        }
        shadowOf(app).clearBroadcastIntents();
        return updated;
    }

    public View view(int id) {
        return widgets.getViewFor(id);
    }

    public int ring(int id) {
        return shadowOf(((ImageView) view(id).findViewById(R.id.ring)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The widget's title text, or null while it is hidden.
     */
    public String title(int id, int titleId) {
        TextView title = view(id).findViewById(titleId);
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    /**
     * Binds the list's service, asks for the data as a launcher does when told it changed, shows
     * the rows in the widget's list and unbinds.
     */
    public ListView list(int id) throws RemoteException {
        Intent intent = new Intent(app, CommandWidgetService.class);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        ServiceController<CommandWidgetService> service = Robolectric.buildService(CommandWidgetService.class, intent).create();
        IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(service.get().onBind(intent));
        factory.onDataSetChanged();
        List<RemoteViews> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            rows.add(factory.getViewAt(i));
        }
        factory.onDestroy(intent);
        service.destroy();
        ListView list = view(id).findViewById(R.id.list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return rows.get(position).apply(parent.getContext(), parent);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    public static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
