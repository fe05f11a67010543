/*
 * Supplies SendTextTask objects for injection: get() builds a new task with its no-argument
 * constructor, then has the members injector fill its fields and returns that same instance, so
 * every call yields a fresh, fully populated task.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendTextTask_Factory implements Factory<SendTextTask> {
  private final MembersInjector<SendTextTask> sendTextTaskMembersInjector;

  public SendTextTask_Factory(MembersInjector<SendTextTask> sendTextTaskMembersInjector) {
    assert sendTextTaskMembersInjector != null;
    this.sendTextTaskMembersInjector = sendTextTaskMembersInjector;
  }

  @Override
  public SendTextTask get() {
    return MembersInjectors.injectMembers(sendTextTaskMembersInjector, new SendTextTask());
  }

  public static Factory<SendTextTask> create(MembersInjector<SendTextTask> sendTextTaskMembersInjector) {
    return new SendTextTask_Factory(sendTextTaskMembersInjector);
  }
}
