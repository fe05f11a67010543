/*
 * Supplies StopAlertReceiver instances to the dependency graph: each get() constructs a new
 * receiver and runs it through the members injector, so alertController is set before the instance
 * is returned.
 */
package agency.rain.android.alexa.voice.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StopAlertReceiver_Factory implements Factory<StopAlertReceiver> {
  private final MembersInjector<StopAlertReceiver> stopAlertReceiverMembersInjector;

  public StopAlertReceiver_Factory(MembersInjector<StopAlertReceiver> stopAlertReceiverMembersInjector) {
    // This null check is an assert, so it applies only when assertions are enabled.
    assert stopAlertReceiverMembersInjector != null;
    this.stopAlertReceiverMembersInjector = stopAlertReceiverMembersInjector;
  }

  @Override
  public StopAlertReceiver get() {
    return MembersInjectors.injectMembers(stopAlertReceiverMembersInjector, new StopAlertReceiver());
  }

  public static Factory<StopAlertReceiver> create(MembersInjector<StopAlertReceiver> stopAlertReceiverMembersInjector) {
    return new StopAlertReceiver_Factory(stopAlertReceiverMembersInjector);
  }
}
