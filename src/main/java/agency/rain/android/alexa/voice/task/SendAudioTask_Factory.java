/*
 * Supplies SendAudioTask instances through Dagger's Factory interface, each constructed fresh and
 * passed through the members injector so all eight injected fields are set before it is returned.
 */
package agency.rain.android.alexa.voice.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendAudioTask_Factory implements Factory<SendAudioTask> {
  private final MembersInjector<SendAudioTask> sendAudioTaskMembersInjector;

  public SendAudioTask_Factory(MembersInjector<SendAudioTask> sendAudioTaskMembersInjector) {
    assert sendAudioTaskMembersInjector != null;
    this.sendAudioTaskMembersInjector = sendAudioTaskMembersInjector;
  }

  @Override
  public SendAudioTask get() {
    return MembersInjectors.injectMembers(sendAudioTaskMembersInjector, new SendAudioTask());
  }

  /**
   * Wraps the given injector; request and event stay unset until init.
   */
  public static Factory<SendAudioTask> create(MembersInjector<SendAudioTask> sendAudioTaskMembersInjector) {
    return new SendAudioTask_Factory(sendAudioTaskMembersInjector);
  }
}
