/*
 * Classifies stored commands and gives each class a string resource id for its section title.
 */
package agency.rain.android.alexa.enums;

import agency.rain.android.alexa.R;

import android.support.annotation.StringRes;

/***********************************************************************************************************************
 *
 * ALEXA COMMAND TYPES
 *
 **********************************************************************************************************************/

public enum CommandType {

    /**
     * Ordinals are stored in the command table's type column, so adding or reordering constants
     * changes how existing rows decode.
     */
    SUGGESTION(R.string.suggestions),
    PROMOTED(R.string.things_to_try),
    USER(R.string.custom);

    // PROPERTIES
    @StringRes
    private int titleResourceId;

    // CONSTRUCTOR
    CommandType(@StringRes int titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    // GETTERS/SETTERS
    @StringRes
    public int getTitleResourceId() {
        return titleResourceId;
    }
}
