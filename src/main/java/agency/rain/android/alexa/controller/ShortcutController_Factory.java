/*
 * Supplies ShortcutController instances by constructing one with the no-argument constructor and
 * then running the members injector on it before returning it.
 */
package agency.rain.android.alexa.controller;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShortcutController_Factory implements Factory<ShortcutController> {
  private final MembersInjector<ShortcutController> shortcutControllerMembersInjector;

  public ShortcutController_Factory(
      MembersInjector<ShortcutController> shortcutControllerMembersInjector) {
    assert shortcutControllerMembersInjector != null;
    this.shortcutControllerMembersInjector = shortcutControllerMembersInjector;
  }

  @Override
  public ShortcutController get() {
    // Each get builds a new controller, so the constructor's Injector call and ShortcutManager
    // lookup run again every time.
    return MembersInjectors.injectMembers(
        shortcutControllerMembersInjector, new ShortcutController());
  }

  public static Factory<ShortcutController> create(
      MembersInjector<ShortcutController> shortcutControllerMembersInjector) {
    return new ShortcutController_Factory(shortcutControllerMembersInjector);
  }
}
