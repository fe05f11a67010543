/*
 * Builds a new DownChannelTask on every get() by calling its empty constructor and running the
 * members injector on it, so all injected fields are set before the task is returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownChannelTask_Factory implements Factory<DownChannelTask> {
  private final MembersInjector<DownChannelTask> downChannelTaskMembersInjector;

  public DownChannelTask_Factory(MembersInjector<DownChannelTask> downChannelTaskMembersInjector) {
    assert downChannelTaskMembersInjector != null;
    this.downChannelTaskMembersInjector = downChannelTaskMembersInjector;
  }

  @Override
  public DownChannelTask get() {
    // The returned task still needs init with a ServiceController before execute, since
    // doInBackground and finish call it.
    return MembersInjectors.injectMembers(downChannelTaskMembersInjector, new DownChannelTask());
  }

  public static Factory<DownChannelTask> create(MembersInjector<DownChannelTask> downChannelTaskMembersInjector) {
    return new DownChannelTask_Factory(downChannelTaskMembersInjector);
  }
}
