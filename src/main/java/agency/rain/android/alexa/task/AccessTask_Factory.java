package agency.rain.android.alexa.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AccessTask with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class AccessTask_Factory implements Factory<AccessTask> {
  private final MembersInjector<AccessTask> accessTaskMembersInjector;

  public AccessTask_Factory(MembersInjector<AccessTask> accessTaskMembersInjector) {
    assert accessTaskMembersInjector != null;
    this.accessTaskMembersInjector = accessTaskMembersInjector;
  }

  @Override
  public AccessTask get() {
    return MembersInjectors.injectMembers(
        accessTaskMembersInjector, new AccessTask());
  }

  public static Factory<AccessTask> create(
      MembersInjector<AccessTask> accessTaskMembersInjector) {
    return new AccessTask_Factory(accessTaskMembersInjector);
  }
}
