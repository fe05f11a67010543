/*
 * Supplies the AudioPlayer: each get() hands the module the current Application from its provider.
 * If the module returns null, it throws a NullPointerException with the message below.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAudioPlayerFactory implements Factory<AudioPlayer> {
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesAudioPlayerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioPlayer get() {
    // No instance is kept here, so two get() calls construct two players unless the module, or
    // whatever wraps this factory, reuses one.
    return Preconditions.checkNotNull(
        module.providesAudioPlayer(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPlayer> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesAudioPlayerFactory(module, applicationProvider);
  }
}
