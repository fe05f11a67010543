/*
 * Builds WidgetTask instances for Dagger. Each get() creates a new WidgetTask with the no-argument
 * constructor and runs the supplied members injector on it before returning it, so callers receive
 * a task whose injected fields are already set.
 */
package agency.rain.android.alexa.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WidgetTask_Factory implements Factory<WidgetTask> {
  private final MembersInjector<WidgetTask> widgetTaskMembersInjector;

  public WidgetTask_Factory(MembersInjector<WidgetTask> widgetTaskMembersInjector) {
    assert widgetTaskMembersInjector != null;
    this.widgetTaskMembersInjector = widgetTaskMembersInjector;
  }

  @Override
  public WidgetTask get() {
    return MembersInjectors.injectMembers(widgetTaskMembersInjector, new WidgetTask());
  }

  public static Factory<WidgetTask> create(MembersInjector<WidgetTask> widgetTaskMembersInjector) {
    return new WidgetTask_Factory(widgetTaskMembersInjector);
  }
}
