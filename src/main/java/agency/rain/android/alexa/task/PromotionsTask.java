package agency.rain.android.alexa.task;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.api.ValidateService;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.response.Promotions;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.ObjectUtils;

import retrofit2.Response;

/**
 * Fetches the things to try for the service locale (the device locale until one is chosen) and
 * replaces the stored suggestions and promotions with them. A failed request keeps the old ones.
 */
public class PromotionsTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "PromotionsTask";

    @Inject
    ValidateService validateService;
    @Inject
    Application application;
    @Inject
    CommandManager commandManager;
    @Inject
    Prefs prefs;

    @Inject
    public PromotionsTask() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        Locale locale = ObjectUtils.defaultIfNull(prefs.getLocale(), Locale.getDefault());
        try {
            Response<Promotions> response = validateService
                    .getThingsToTry(locale.toLanguageTag(), application.getString(R.string.validate_service))
                    .execute();
            if (response.isSuccessful() && response.body() != null) {
                savePromotions(response.body());
            }
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
        }
        return null;
    }

    /**
     * One transaction, so table listeners hear a single bulk change.
     */
    private void savePromotions(Promotions promotions) {
        boolean success = false;
        commandManager.beginTransaction();
        try {
            commandManager.deletePromotions();
            saveCommands(promotions.getSuggestions(), CommandType.SUGGESTION);
            saveCommands(promotions.getPromotions(), CommandType.PROMOTED);
            success = true;
        } finally {
            commandManager.endTransaction(success);
        }
    }

    /**
     * Timestamps fall with the list position, so the newest-first queries keep the server's order.
     */
    private void saveCommands(List<Promotions.Item> items, CommandType type) {
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            Command command = new Command();
            command.setText(items.get(i).getText());
            command.setIcon(items.get(i).getIcon());
            command.setType(type);
            command.setTimestamp(timestamp - i);
            commandManager.save(command);
        }
    }
}
