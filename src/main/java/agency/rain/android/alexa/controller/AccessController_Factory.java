/*
 * Builds AccessController instances: get creates one with the no-argument constructor, then passes
 * it to the members injector, which fills its injected fields before it is returned.
 */
package agency.rain.android.alexa.controller;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AccessController_Factory implements Factory<AccessController> {
  private final MembersInjector<AccessController> accessControllerMembersInjector;

  public AccessController_Factory(MembersInjector<AccessController> accessControllerMembersInjector) {
    assert accessControllerMembersInjector != null;
    this.accessControllerMembersInjector = accessControllerMembersInjector;
  }

  @Override
  public AccessController get() {
    // Each call returns a new AccessController; nothing is cached in this factory.
    return MembersInjectors.injectMembers(
        accessControllerMembersInjector, new AccessController());
  }

  public static Factory<AccessController> create(
      MembersInjector<AccessController> accessControllerMembersInjector) {
    return new AccessController_Factory(accessControllerMembersInjector);
  }
}
