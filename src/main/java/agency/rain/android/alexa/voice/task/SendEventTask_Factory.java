/*
 * Supplies SendEventTask instances through Dagger's Factory interface; each is built fresh and
 * passed through the members injector, so its nine injected fields are set before it is returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendEventTask_Factory implements Factory<SendEventTask> {
  private final MembersInjector<SendEventTask> sendEventTaskMembersInjector;

  public SendEventTask_Factory(MembersInjector<SendEventTask> sendEventTaskMembersInjector) {
    assert sendEventTaskMembersInjector != null;
    this.sendEventTaskMembersInjector = sendEventTaskMembersInjector;
  }

  @Override
  public SendEventTask get() {
    return MembersInjectors.injectMembers(sendEventTaskMembersInjector, new SendEventTask());
  }

  /**
   * Wraps the given injector; the event stays unset until init.
   */
  public static Factory<SendEventTask> create(MembersInjector<SendEventTask> sendEventTaskMembersInjector) {
    return new SendEventTask_Factory(sendEventTaskMembersInjector);
  }
}
