/*
 * Supplies PreferenceNameTask instances: create wraps a members injector, and each get() pairs the
 * no-argument constructor with that injector. As a result, the task's three @Inject fields are set
 * before the task is handed out.
 */
package agency.rain.android.alexa.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PreferenceNameTask with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class PreferenceNameTask_Factory implements Factory<PreferenceNameTask> {
  private final MembersInjector<PreferenceNameTask> preferenceNameTaskMembersInjector;

  public PreferenceNameTask_Factory(
      MembersInjector<PreferenceNameTask> preferenceNameTaskMembersInjector) {
    // The assert only checks when the JVM runs with assertions enabled, so a null injector is
    // otherwise not caught here.
    assert preferenceNameTaskMembersInjector != null;
    this.preferenceNameTaskMembersInjector = preferenceNameTaskMembersInjector;
  }

  @Override
  public PreferenceNameTask get() {
    // injectMembers runs the injector on the new task and returns that same task, so callers never
    // receive it with its fields unset.
    return MembersInjectors.injectMembers(
        preferenceNameTaskMembersInjector, new PreferenceNameTask());
  }

  public static Factory<PreferenceNameTask> create(
      MembersInjector<PreferenceNameTask> preferenceNameTaskMembersInjector) {
    return new PreferenceNameTask_Factory(preferenceNameTaskMembersInjector);
  }
}
