/*
 * Assigns SuggestionFragment's network, playback and tone dependencies from three Dagger
 * providers. injectMembers sets all three at once after checking the instance for null, while each
 * static helper sets a single field without that check. A provider is asked for a value at every
 * injection, so sharing depends on its scope.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of a SuggestionFragment page.
 */
public final class SuggestionFragment_MembersInjector implements MembersInjector<SuggestionFragment> {
  /**
   * One provider per injected field, each fixed at construction.
   */
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<ToneUtil> toneUtilProvider;

  public SuggestionFragment_MembersInjector(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ToneUtil> toneUtilProvider) {
    // Each assert runs only when JVM assertions are enabled; otherwise a null provider is accepted
    // here and fails when injection calls get on it.
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
  }

  public static MembersInjector<SuggestionFragment> create(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ToneUtil> toneUtilProvider) {
    return new SuggestionFragment_MembersInjector(
        networkUtilProvider,
        playbackControllerProvider,
        toneUtilProvider);
  }

  @Override
  public void injectMembers(SuggestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws, the fields after it stay
    // unset.
    instance.networkUtil = networkUtilProvider.get();
    instance.playbackController = playbackControllerProvider.get();
    instance.toneUtil = toneUtilProvider.get();
  }

  /**
   * The static helpers set one field each and, unlike injectMembers, make no null check on
   * instance.
   */
  public static void injectNetworkUtil(
      SuggestionFragment instance, Provider<NetworkUtil> networkUtilProvider) {
    instance.networkUtil = networkUtilProvider.get();
  }

  public static void injectPlaybackController(
      SuggestionFragment instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectToneUtil(
      SuggestionFragment instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }
}
