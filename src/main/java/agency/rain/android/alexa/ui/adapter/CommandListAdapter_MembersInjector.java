/*
 * Implements Dagger's MembersInjector for CommandListAdapter. It holds one Provider per @Inject
 * field, and injectMembers asks each provider for a value and writes it straight into the
 * adapter's package-visible field. Each static inject method sets one field from a given provider.
 * create only forwards to the constructor.
 */
package agency.rain.android.alexa.ui.adapter;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandListAdapter_MembersInjector implements MembersInjector<CommandListAdapter> {
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<ToneUtil> toneUtilProvider;

  public CommandListAdapter_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ToneUtil> toneUtilProvider) {
    // These are Java assert statements, so they run only when assertions are enabled; with
    // assertions off, a null provider is stored as given.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
  }

  public static MembersInjector<CommandListAdapter> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ToneUtil> toneUtilProvider) {
    return new CommandListAdapter_MembersInjector(
        playbackControllerProvider, internalIntentsProvider, commandManagerProvider, toneUtilProvider);
  }

  /**
   * Each call takes a new value from every provider; whether that value is a fresh object or a
   * shared one depends on how the provider was bound.
   */
  @Override
  public void injectMembers(CommandListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order: playback controller, intents, command manager, tone util. If a
    // provider throws, the fields after it stay unset.
    instance.playbackController = playbackControllerProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.toneUtil = toneUtilProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null.
   */
  public static void injectPlaybackController(
      CommandListAdapter instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectInternalIntents(
      CommandListAdapter instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }

  public static void injectCommandManager(
      CommandListAdapter instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectToneUtil(
      CommandListAdapter instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }
}
