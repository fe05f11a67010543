/*
 * Dagger member injector for KeyboardUtil: it keeps one InputMethodManager provider, and
 * injectMembers or the static injectInputMethodManager writes a provider result into the
 * package-visible field that hideSoftKeyboard uses.
 */
package agency.rain.android.alexa.utils;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inputMethodManager field of a KeyboardUtil from its provider.
 */
public final class KeyboardUtil_MembersInjector implements MembersInjector<KeyboardUtil> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public KeyboardUtil_MembersInjector(Provider<InputMethodManager> inputMethodManagerProvider) {
    // Only enforced when assertions are enabled.
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<KeyboardUtil> create(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new KeyboardUtil_MembersInjector(inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(KeyboardUtil instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before hideSoftKeyboard, which calls the field without a null check.
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }

  public static void injectInputMethodManager(
      KeyboardUtil instance, Provider<InputMethodManager> inputMethodManagerProvider) {
    // Same write, without the null-instance check of injectMembers.
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }
}
