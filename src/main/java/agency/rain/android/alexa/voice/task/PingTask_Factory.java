/*
 * Supplies PingTask instances through Dagger's Factory interface, pairing the plain constructor
 * with the members injector that fills the task's fields.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PingTask_Factory implements Factory<PingTask> {
  private final MembersInjector<PingTask> pingTaskMembersInjector;

  public PingTask_Factory(MembersInjector<PingTask> pingTaskMembersInjector) {
    assert pingTaskMembersInjector != null;
    this.pingTaskMembersInjector = pingTaskMembersInjector;
  }

  @Override
  public PingTask get() {
    // Each call builds a new task and returns it only after its fields are injected.
    return MembersInjectors.injectMembers(pingTaskMembersInjector, new PingTask());
  }

  public static Factory<PingTask> create(MembersInjector<PingTask> pingTaskMembersInjector) {
    return new PingTask_Factory(pingTaskMembersInjector);
  }
}
