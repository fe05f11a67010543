/*
 * Supplies CommandListFragment's internalIntents and playbackController from two Dagger Providers.
 * injectMembers sets both fields, while each static method sets only one.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandListFragment_MembersInjector implements MembersInjector<CommandListFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public CommandListFragment_MembersInjector(
      Provider<InternalIntents> internalIntentsProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    // assert runs only when Java assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  @Override
  public void injectMembers(CommandListFragment instance) {
    // A null instance is rejected before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on its provider, so whether instances are shared depends on the
    // provider's scope.
    instance.internalIntents = internalIntentsProvider.get();
    instance.playbackController = playbackControllerProvider.get();
  }

  /**
   * Static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<CommandListFragment> create(
      Provider<InternalIntents> internalIntentsProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new CommandListFragment_MembersInjector(internalIntentsProvider, playbackControllerProvider);
  }

  /**
   * Like the other static injector, this skips the null check on instance.
   */
  public static void injectInternalIntents(
      CommandListFragment instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }

  public static void injectPlaybackController(
      CommandListFragment instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }
}
