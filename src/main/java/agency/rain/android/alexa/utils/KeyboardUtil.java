/*
 * Hides the soft keyboard from the window that holds a given view, through an injected
 * InputMethodManager.
 */
package agency.rain.android.alexa.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyboardUtil {

    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    public KeyboardUtil() {
    }

    public void hideSoftKeyboard(View view) {
        // Flags 0 sets no hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
