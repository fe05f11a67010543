/*
 * Hands every widget view-factory request a new CommandWidgetFactory and ignores the request
 * intent.
 */
package agency.rain.android.alexa.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CommandWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CommandWidgetFactory();
    }
}
