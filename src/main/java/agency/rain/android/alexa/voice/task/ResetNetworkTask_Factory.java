/*
 * Supplies ResetNetworkTask instances through Dagger's Factory interface: get() constructs the
 * task and hands it to the members injector, which sets its service controller before the task is
 * returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResetNetworkTask_Factory implements Factory<ResetNetworkTask> {
  private final MembersInjector<ResetNetworkTask> resetNetworkTaskMembersInjector;

  public ResetNetworkTask_Factory(MembersInjector<ResetNetworkTask> resetNetworkTaskMembersInjector) {
    assert resetNetworkTaskMembersInjector != null;
    this.resetNetworkTaskMembersInjector = resetNetworkTaskMembersInjector;
  }

  @Override
  public ResetNetworkTask get() {
    return MembersInjectors.injectMembers(resetNetworkTaskMembersInjector, new ResetNetworkTask());
  }

  /**
   * Wraps the given injector; tasks it yields keep the reopen flag false until init is called.
   */
  public static Factory<ResetNetworkTask> create(MembersInjector<ResetNetworkTask> resetNetworkTaskMembersInjector) {
    return new ResetNetworkTask_Factory(resetNetworkTaskMembersInjector);
  }
}
