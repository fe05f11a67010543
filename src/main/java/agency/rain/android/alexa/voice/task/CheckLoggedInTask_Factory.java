/*
 * Builds a new CheckLoggedInTask on every get() by calling its empty constructor and then running
 * the members injector on it, so authorizationController is set before the object is returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CheckLoggedInTask_Factory implements Factory<CheckLoggedInTask> {
  private final MembersInjector<CheckLoggedInTask> checkLoggedInTaskMembersInjector;

  public CheckLoggedInTask_Factory(MembersInjector<CheckLoggedInTask> checkLoggedInTaskMembersInjector) {
    assert checkLoggedInTaskMembersInjector != null;
    this.checkLoggedInTaskMembersInjector = checkLoggedInTaskMembersInjector;
  }

  @Override
  public CheckLoggedInTask get() {
    // The returned task still has no listener; init must be called on it before execute.
    return MembersInjectors.injectMembers(checkLoggedInTaskMembersInjector, new CheckLoggedInTask());
  }

  public static Factory<CheckLoggedInTask> create(MembersInjector<CheckLoggedInTask> checkLoggedInTaskMembersInjector) {
    return new CheckLoggedInTask_Factory(checkLoggedInTaskMembersInjector);
  }
}
