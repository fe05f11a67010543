/*
 * Lists selectable wake phrases, each with a machine value and a display title. Two helpers build
 * parallel arrays for a choice list: titles as entries and ordinal strings as entry values. Both
 * follow declaration order, so index i in each refers to the same constant. findWakeWord turns a
 * stored ordinal back into its constant.
 */
package agency.rain.android.alexa.enums;

import android.support.annotation.Nullable;

/***********************************************************************************************************************
 *
 * WAKE WORDS
 *
 **********************************************************************************************************************/

public enum WakeWord {

    OK_REVERB("OK-REVERB", "Ok Reverb"),
    HEY_REVERB("HEY-REVERB", "Hey Reverb"),

    OK_ALEXA("OK-ALEXA", "Ok Alexa"),
    HEY_ALEXA("HEY-ALEXA", "Hey Alexa"),

    OK_ECHO("OK-ECHO", "Ok Echo"),
    HEY_ECHO("HEY-ECHO", "Hey Echo"),

    OK_COMPUTER("OK-COMPUTER", "Ok Computer"),
    HEY_COMPUTER("HEY-COMPUTER", "Hey Computer");

    // PROPERTIES
    private String title;
    private String value;

    // CONSTRUCTOR
    WakeWord(String value, String title) {
        this.value = value;
        this.title = title;
    }

    // GETTERS/SETTERS
    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public static String[] getWakeWordEntries() {
        final WakeWord[] values = WakeWord.values();
        final String[] entries = new String[values.length];

        for (int i = 0; i < entries.length; i++) {
            entries[i] = values[i].title;
        }

        return entries;
    }

    public static String[] getWakeWordEntryValues() {
        final WakeWord[] values = WakeWord.values();
        final String[] entries = new String[values.length];

        for (int i = 0; i < entries.length; i++) {
            // Stores ordinals as text, e.g. "3" for HEY_ALEXA, so reordering constants changes
            // what a saved value selects.
            entries[i] = String.valueOf(values[i].ordinal());
        }

        return entries;
    }

    @Nullable
    public static WakeWord findWakeWord(int ordinal) {
        for(WakeWord word : WakeWord.values()) {
            if (word.ordinal() == ordinal) {
                return word;
            }
        }
        return null;
    }
}
