/*
 * Gives a StartupReceiver its DirectiveCheckTask provider. Unlike the other injectors in this
 * package, it stores the Provider itself rather than calling get(), so the receiver can obtain a
 * task whenever it needs one.
 */
package agency.rain.android.alexa.voice.receiver;

import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupReceiver_MembersInjector implements MembersInjector<StartupReceiver> {
  private final Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  public StartupReceiver_MembersInjector(Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    assert directiveCheckTaskProvider != null;
    this.directiveCheckTaskProvider = directiveCheckTaskProvider;
  }

  public static MembersInjector<StartupReceiver> create(Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    return new StartupReceiver_MembersInjector(directiveCheckTaskProvider);
  }

  @Override
  public void injectMembers(StartupReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No task is created here; the receiver decides when to call get() on the stored provider.
    instance.directiveCheckTaskProvider = directiveCheckTaskProvider;
  }

  public static void injectDirectiveCheckTaskProvider(StartupReceiver instance, Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    instance.directiveCheckTaskProvider = directiveCheckTaskProvider;
  }
}
