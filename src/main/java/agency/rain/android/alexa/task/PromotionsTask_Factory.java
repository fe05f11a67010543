/*
 * Supplies PromotionsTask instances. Each get() builds a task with the no-argument constructor,
 * and the wrapped members injector fills its four @Inject fields before the task is returned.
 */
package agency.rain.android.alexa.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PromotionsTask with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class PromotionsTask_Factory implements Factory<PromotionsTask> {
  private final MembersInjector<PromotionsTask> promotionsTaskMembersInjector;

  public PromotionsTask_Factory(MembersInjector<PromotionsTask> promotionsTaskMembersInjector) {
    assert promotionsTaskMembersInjector != null;
    this.promotionsTaskMembersInjector = promotionsTaskMembersInjector;
  }

  @Override
  public PromotionsTask get() {
    // A fresh task per call matters because an AsyncTask instance can be executed only once.
    return MembersInjectors.injectMembers(
        promotionsTaskMembersInjector, new PromotionsTask());
  }

  public static Factory<PromotionsTask> create(
      MembersInjector<PromotionsTask> promotionsTaskMembersInjector) {
    return new PromotionsTask_Factory(promotionsTaskMembersInjector);
  }
}
