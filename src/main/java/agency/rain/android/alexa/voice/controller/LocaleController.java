/*
 * Chooses the language setting sent to the service, lists the selectable languages, and stores the
 * locale once the service confirms it. It reads the accepted language tags from a string array
 * resource. When no locale is given, it picks the entry that best matches the device. The choice
 * is sent through ServiceController. Because the object registers itself as a service listener
 * when it is built, each successful event it hears about can update the saved locale.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.response.Setting;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Locale;
import java.util.MissingResourceException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocaleController implements ServiceController.ServiceControllerListener {

    private static final String TAG = "LocaleController";

    private ServiceController serviceController;
    private Prefs prefs;
    private Resources resources;

    @Inject
    public LocaleController(ServiceController serviceController, Prefs prefs, Resources resources) {
        this.serviceController = serviceController;
        this.prefs = prefs;
        this.resources = resources;

        // Registering here makes the listener active as soon as the object exists. Without it
        // onEventSuccess would never run and Prefs would never receive a locale.
        serviceController.addServiceListener(this);
    }

    public void setServiceLocale(@Nullable Locale locale) {
        setServiceLocale(locale, true);
    }

    /**
     * A null locale is replaced by the best accepted match for the device. checkListeners is
     * passed on unchanged and ends up stored on the outgoing event.
     */
    public void setServiceLocale(@Nullable Locale locale, boolean checkListeners) {
        if (locale == null) {
            locale = findAcceptedLocale();
        }
        serviceController.sendLocaleSettingEvent(locale, checkListeners);
    }

    /**
     * Results come back in the same order as the resource's tags, so index i names tag i. An empty
     * resource array gives an empty result.
     */
    public String[] getLanguageEntries() {
        String[] locales = resources.getStringArray(R.array.language_options_values);
        String[] entries = new String[locales.length];
        for (int index = 0; index < entries.length; index++) {
            entries[index] = getLocaleName(Locale.forLanguageTag(locales[index]));
        }
        return entries;
    }

    /**
     * Shortens the name when the ISO3 language and country codes coincide. For fr-FR both are
     * fra/FRA, so an English default locale gives French rather than French (France). For en-US
     * the codes are eng and USA, so it keeps English (United States).
     */
    public String getLocaleName(Locale locale) {
        try {
            if (locale.getISO3Language().equalsIgnoreCase(locale.getISO3Country())) {
                return locale.getDisplayLanguage();
            }
        } catch (MissingResourceException exp) {
            // getISO3Language or getISO3Country throws MissingResourceException when no
            // three-letter code exists. The exception is only logged, and the full display name is
            // returned.
            Log.d(TAG, exp.getMessage(), exp);
        }
        return locale.getDisplayName();
    }

    /**
     * Returns the first entry with both the device language and country; otherwise the first entry
     * whose language matches the device default. With no language match it falls back to the first
     * entry, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    private Locale findAcceptedLocale() {

        Locale potentialMatch = null;

        String[] locales = resources.getStringArray(R.array.language_options_values);
        for (String acceptedLocale : locales) {

            Locale locale = Locale.forLanguageTag(acceptedLocale);
            // Trace with device locale en-GB and entries en-US, en-GB. en-US matches only the
            // language and becomes the fallback. en-GB then matches both language and country and
            // is returned at once.
            if (potentialMatch == null
                    && locale.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                potentialMatch = locale;
            }
            if (locale.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage())
                    && locale.getCountry().equalsIgnoreCase(Locale.getDefault().getCountry())) {
                return locale;
            }
        }

        if (potentialMatch == null) {
            potentialMatch = Locale.forLanguageTag(locales[0]);
        }

        return potentialMatch;
    }

    @Override
    public void onEventSuccess(@NonNull Event event) {
        // Only events that carry the locale setting change Prefs, so the stored locale follows
        // what the service accepted rather than what was requested. The stored value is parsed
        // back from its tag with forLanguageTag.
        Setting locale = event.getSetting(Event.LOCALE_SETTING);
        if (locale != null) {
            prefs.saveLocale(Locale.forLanguageTag(locale.getValue()));
        }
    }

    /**
     * A failed event leaves the saved locale unchanged.
     */
    @Override
    public void onEventFailed(@Nullable Directive exception) {

    }
}
