/*
 * Supplies StartupReceiver instances: get() builds one with its no-argument constructor and passes
 * it through the members injector, which sets its provider field before it is returned; create()
 * wraps a given injector.
 */
package agency.rain.android.alexa.voice.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StartupReceiver_Factory implements Factory<StartupReceiver> {
  private final MembersInjector<StartupReceiver> startupReceiverMembersInjector;

  public StartupReceiver_Factory(MembersInjector<StartupReceiver> startupReceiverMembersInjector) {
    assert startupReceiverMembersInjector != null;
    this.startupReceiverMembersInjector = startupReceiverMembersInjector;
  }

  @Override
  public StartupReceiver get() {
    return MembersInjectors.injectMembers(startupReceiverMembersInjector, new StartupReceiver());
  }

  public static Factory<StartupReceiver> create(MembersInjector<StartupReceiver> startupReceiverMembersInjector) {
    return new StartupReceiver_Factory(startupReceiverMembersInjector);
  }
}
