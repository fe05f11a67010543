/*
 * Builds a new DirectiveCheckTask on every get() by calling its empty constructor and running the
 * members injector on it, so the fields of both BaseTask and the subclass are set before the task
 * is returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DirectiveCheckTask_Factory implements Factory<DirectiveCheckTask> {
  private final MembersInjector<DirectiveCheckTask> directiveCheckTaskMembersInjector;

  public DirectiveCheckTask_Factory(MembersInjector<DirectiveCheckTask> directiveCheckTaskMembersInjector) {
    assert directiveCheckTaskMembersInjector != null;
    this.directiveCheckTaskMembersInjector = directiveCheckTaskMembersInjector;
  }

  @Override
  public DirectiveCheckTask get() {
    // Each call gives a separate task whose execute starts its own background run.
    return MembersInjectors.injectMembers(directiveCheckTaskMembersInjector, new DirectiveCheckTask());
  }

  public static Factory<DirectiveCheckTask> create(MembersInjector<DirectiveCheckTask> directiveCheckTaskMembersInjector) {
    return new DirectiveCheckTask_Factory(directiveCheckTaskMembersInjector);
  }
}
