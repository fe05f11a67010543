/*
 * Dagger factory that builds a WidgetController with its no-argument constructor, then fills its
 * injected fields through the members injector and returns the filled instance from get().
 */
package agency.rain.android.alexa.controller;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WidgetController_Factory implements Factory<WidgetController> {
  private final MembersInjector<WidgetController> widgetControllerMembersInjector;

  public WidgetController_Factory(MembersInjector<WidgetController> widgetControllerMembersInjector) {
    assert widgetControllerMembersInjector != null;
    this.widgetControllerMembersInjector = widgetControllerMembersInjector;
  }

  @Override
  public WidgetController get() {
    // Each call to get creates a new instance before injecting it.
    return MembersInjectors.injectMembers(
        widgetControllerMembersInjector, new WidgetController());
  }

  public static Factory<WidgetController> create(
      MembersInjector<WidgetController> widgetControllerMembersInjector) {
    return new WidgetController_Factory(widgetControllerMembersInjector);
  }
}
