/*
 * Supplies CancelTimerReceiver instances to the dependency graph: each get() constructs a new
 * receiver and runs it through the members injector, so alertController is set before the instance
 * is returned.
 */
package agency.rain.android.alexa.voice.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CancelTimerReceiver_Factory implements Factory<CancelTimerReceiver> {
  private final MembersInjector<CancelTimerReceiver> cancelTimerReceiverMembersInjector;

  public CancelTimerReceiver_Factory(MembersInjector<CancelTimerReceiver> cancelTimerReceiverMembersInjector) {
    // This null check is an assert, so it applies only when assertions are enabled.
    assert cancelTimerReceiverMembersInjector != null;
    this.cancelTimerReceiverMembersInjector = cancelTimerReceiverMembersInjector;
  }

  @Override
  public CancelTimerReceiver get() {
    return MembersInjectors.injectMembers(cancelTimerReceiverMembersInjector, new CancelTimerReceiver());
  }

  public static Factory<CancelTimerReceiver> create(MembersInjector<CancelTimerReceiver> cancelTimerReceiverMembersInjector) {
    return new CancelTimerReceiver_Factory(cancelTimerReceiverMembersInjector);
  }
}
