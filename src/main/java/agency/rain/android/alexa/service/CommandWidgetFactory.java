/*
 * Supplies the rows of a home-screen collection widget that lists commands of the USER type. The
 * widget host calls onCreate, which injects the command manager and application, then
 * onDataSetChanged to reload the list, then getCount and getViewAt for each row. Each row shows
 * one command's text and carries that command's id as a click fill-in extra.
 */
package agency.rain.android.alexa.service;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommandWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    @Inject transient CommandManager commandManager;
    @Inject transient Application application;

    /**
     * Starts empty so getCount returns 0 before the first reload; each onDataSetChanged replaces
     * the whole list.
     */
    private List<Command> commands = new ArrayList<>();

    public CommandWidgetFactory() {
    }

    @Override
    public void onCreate() {
        Injector.get().inject(this);
    }

    @Override
    public void onDestroy() {
        //do nothing
    }

    @Override
    public void onDataSetChanged() {
        // Needs onCreate to have run first, because commandManager stays null until injection.
        commands = commandManager.findCommandsByType(CommandType.USER);
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = null;
        // With a null or empty list no row is built and null is returned.
        if (commands != null && !commands.isEmpty()) {
            row = new RemoteViews(application.getPackageName(), R.layout.widget_launcher_command_item);
            row.setTextViewText(R.id.text, commands.get(position).getText());
            Bundle bundle = new Bundle();
            // The framework merges this extra into the list's click template when the text is
            // tapped, so the receiver reads this key.
            bundle.putLong(CommandWidgetProvider.COMMAND_ID, commands.get(position).getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(bundle);
            row.setOnClickFillInIntent(R.id.text, fillInIntent);
        }
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(application.getPackageName(), R.layout.widget_launcher_command_loading);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, and hasStableIds returns false, so the host cannot match rows by
        // id across reloads.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
