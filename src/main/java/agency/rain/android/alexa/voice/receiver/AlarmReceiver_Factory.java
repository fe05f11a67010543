/*
 * Supplies AlarmReceiver instances: get() constructs a receiver and passes it through the members
 * injector, so its four injected fields are set before it is returned.
 */
package agency.rain.android.alexa.voice.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AlarmReceiver_Factory implements Factory<AlarmReceiver> {
  private final MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;

  public AlarmReceiver_Factory(MembersInjector<AlarmReceiver> alarmReceiverMembersInjector) {
    assert alarmReceiverMembersInjector != null;
    this.alarmReceiverMembersInjector = alarmReceiverMembersInjector;
  }

  @Override
  public AlarmReceiver get() {
    // The constructor takes nothing, so all dependencies arrive through the injector after
    // construction.
    return MembersInjectors.injectMembers(alarmReceiverMembersInjector, new AlarmReceiver());
  }

  public static Factory<AlarmReceiver> create(MembersInjector<AlarmReceiver> alarmReceiverMembersInjector) {
    return new AlarmReceiver_Factory(alarmReceiverMembersInjector);
  }
}
