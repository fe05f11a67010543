/*
 * Background loader for the promoted command list: the constructor injects the CommandManager,
 * every start forces a fresh query, and the query runs off the main thread in loadInBackground.
 */
package agency.rain.android.alexa.ui.loader;

import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.inject.Injector;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the PROMOTED commands, newest first, each time the loader starts.
 */
public class PromotedListLoader extends AsyncTaskLoader<List<Command>> {

    @Inject
    CommandManager commandManager;

    public PromotedListLoader(Context context) {
        super(context);
        Injector.get().inject(this);
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so each start, such as returning to the screen, queries again.
        forceLoad();
    }

    @Override
    public List<Command> loadInBackground() {
        return commandManager.findCommandsByType(CommandType.PROMOTED);
    }
}
