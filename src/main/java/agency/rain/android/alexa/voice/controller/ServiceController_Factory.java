/*
 * Builds ServiceController instances for Dagger from seven providers. The constructor only stores
 * the providers. Each get() call passes the five task providers through as providers, so
 * ServiceController can ask them for task objects later. The OkHttpClient and EventUtil are
 * resolved at that moment and passed as values. The static create() method builds the same factory
 * as the constructor.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.task.DownChannelTask;
import agency.rain.android.alexa.voice.task.PingTask;
import agency.rain.android.alexa.voice.task.SendAudioTask;
import agency.rain.android.alexa.voice.task.SendEventTask;
import agency.rain.android.alexa.voice.task.SendTextTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceController_Factory implements Factory<ServiceController> {
  private final Provider<SendAudioTask> sendAudioTaskProvider;

  private final Provider<SendEventTask> sendEventTaskProvider;

  private final Provider<SendTextTask> sendTextTaskProvider;

  private final Provider<PingTask> pingTaskProvider;

  private final Provider<DownChannelTask> downChannelTaskProvider;

  private final Provider<OkHttpClient> eventClientProvider;

  private final Provider<EventUtil> eventUtilProvider;

  public ServiceController_Factory(
      Provider<SendAudioTask> sendAudioTaskProvider,
      Provider<SendEventTask> sendEventTaskProvider,
      Provider<SendTextTask> sendTextTaskProvider,
      Provider<PingTask> pingTaskProvider,
      Provider<DownChannelTask> downChannelTaskProvider,
      Provider<OkHttpClient> eventClientProvider,
      Provider<EventUtil> eventUtilProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is and only fails once get() uses it.
    assert sendAudioTaskProvider != null;
    this.sendAudioTaskProvider = sendAudioTaskProvider;
    assert sendEventTaskProvider != null;
    this.sendEventTaskProvider = sendEventTaskProvider;
    assert sendTextTaskProvider != null;
    this.sendTextTaskProvider = sendTextTaskProvider;
    assert pingTaskProvider != null;
    this.pingTaskProvider = pingTaskProvider;
    assert downChannelTaskProvider != null;
    this.downChannelTaskProvider = downChannelTaskProvider;
    assert eventClientProvider != null;
    this.eventClientProvider = eventClientProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
  }

  @Override
  public ServiceController get() {
    // Each call builds a new ServiceController. The task providers are handed over unresolved, so
    // no task object is created here. The client and the util are fetched from their providers
    // now, once for this controller.
    return new ServiceController(
        sendAudioTaskProvider,
        sendEventTaskProvider,
        sendTextTaskProvider,
        pingTaskProvider,
        downChannelTaskProvider,
        eventClientProvider.get(),
        eventUtilProvider.get());
  }

  /**
   * Static entry point that returns a factory identical to one built with the constructor; the
   * argument order must match the constructor's.
   */
  public static Factory<ServiceController> create(
      Provider<SendAudioTask> sendAudioTaskProvider,
      Provider<SendEventTask> sendEventTaskProvider,
      Provider<SendTextTask> sendTextTaskProvider,
      Provider<PingTask> pingTaskProvider,
      Provider<DownChannelTask> downChannelTaskProvider,
      Provider<OkHttpClient> eventClientProvider,
      Provider<EventUtil> eventUtilProvider) {
    return new ServiceController_Factory(
        sendAudioTaskProvider,
        sendEventTaskProvider,
        sendTextTaskProvider,
        pingTaskProvider,
        downChannelTaskProvider,
        eventClientProvider,
        eventUtilProvider);
  }
}
