/*
 * Builds an AlertService with its no-argument constructor, then fills its @Inject fields through
 * the supplied MembersInjector. The static create method wraps the constructor.
 */
package agency.rain.android.alexa.voice.service;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AlertService_Factory implements Factory<AlertService> {
  private final MembersInjector<AlertService> alertServiceMembersInjector;

  public AlertService_Factory(MembersInjector<AlertService> alertServiceMembersInjector) {
    // The assert is checked only when JVM assertions are enabled.
    assert alertServiceMembersInjector != null;
    this.alertServiceMembersInjector = alertServiceMembersInjector;
  }

  @Override
  public AlertService get() {
    return MembersInjectors.injectMembers(
        alertServiceMembersInjector, new AlertService());
  }

  public static Factory<AlertService> create(
      MembersInjector<AlertService> alertServiceMembersInjector) {
    return new AlertService_Factory(alertServiceMembersInjector);
  }
}
