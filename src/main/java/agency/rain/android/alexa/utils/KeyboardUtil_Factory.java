/*
 * Dagger factory for KeyboardUtil: create pairs it with a member injector, and get builds the
 * object, runs that injector on it and returns it.
 */
package agency.rain.android.alexa.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a KeyboardUtil with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class KeyboardUtil_Factory implements Factory<KeyboardUtil> {
  private final MembersInjector<KeyboardUtil> keyboardUtilMembersInjector;

  public KeyboardUtil_Factory(MembersInjector<KeyboardUtil> keyboardUtilMembersInjector) {
    assert keyboardUtilMembersInjector != null;
    this.keyboardUtilMembersInjector = keyboardUtilMembersInjector;
  }

  @Override
  public KeyboardUtil get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so callers never see it before its fields are set.
    return MembersInjectors.injectMembers(
        keyboardUtilMembersInjector, new KeyboardUtil());
  }

  public static Factory<KeyboardUtil> create(
      MembersInjector<KeyboardUtil> keyboardUtilMembersInjector) {
    return new KeyboardUtil_Factory(keyboardUtilMembersInjector);
  }
}
