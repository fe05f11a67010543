/*
 * Supplies a ServiceController to Dagger by delegating to LibraryModule.providesServiceController.
 * The module and eight providers are captured once at construction. On each get() call the five
 * task providers are passed on unresolved, the OkHttpClient and EventUtil providers are resolved
 * on the spot, and a null result is rejected. The static create method builds the factory from the
 * same arguments.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.task.DownChannelTask;
import agency.rain.android.alexa.voice.task.PingTask;
import agency.rain.android.alexa.voice.task.SendAudioTask;
import agency.rain.android.alexa.voice.task.SendEventTask;
import agency.rain.android.alexa.voice.task.SendTextTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LibraryModule_ProvidesServiceControllerFactory implements Factory<ServiceController> {
  private final LibraryModule module;

  private final Provider<SendAudioTask> sendAudioTaskProvider;

  private final Provider<SendEventTask> sendEventTaskProvider;

  private final Provider<SendTextTask> sendTextTaskProvider;

  private final Provider<PingTask> pingTaskProvider;

  private final Provider<DownChannelTask> downChannelTaskProvider;

  private final Provider<OkHttpClient> eventClientProvider;

  private final Provider<EventUtil> eventUtilProvider;

  public LibraryModule_ProvidesServiceControllerFactory(
      LibraryModule module,
      Provider<SendAudioTask> sendAudioTaskProvider,
      Provider<SendEventTask> sendEventTaskProvider,
      Provider<SendTextTask> sendTextTaskProvider,
      Provider<PingTask> pingTaskProvider,
      Provider<DownChannelTask> downChannelTaskProvider,
      Provider<OkHttpClient> eventClientProvider,
      Provider<EventUtil> eventUtilProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and only surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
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

  /**
   * Nothing is cached here, so every call invokes the module method again. The task types go in as
   * Provider objects, which leaves it to the module when and how often to obtain tasks. The client
   * and EventUtil are fetched before the module method runs.
   */
  @Override
  public ServiceController get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying the message below if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.providesServiceController(
            sendAudioTaskProvider,
            sendEventTaskProvider,
            sendTextTaskProvider,
            pingTaskProvider,
            downChannelTaskProvider,
            eventClientProvider.get(),
            eventUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceController> create(
      LibraryModule module,
      Provider<SendAudioTask> sendAudioTaskProvider,
      Provider<SendEventTask> sendEventTaskProvider,
      Provider<SendTextTask> sendTextTaskProvider,
      Provider<PingTask> pingTaskProvider,
      Provider<DownChannelTask> downChannelTaskProvider,
      Provider<OkHttpClient> eventClientProvider,
      Provider<EventUtil> eventUtilProvider) {
    return new LibraryModule_ProvidesServiceControllerFactory(
        module,
        sendAudioTaskProvider,
        sendEventTaskProvider,
        sendTextTaskProvider,
        pingTaskProvider,
        downChannelTaskProvider,
        eventClientProvider,
        eventUtilProvider);
  }
}
