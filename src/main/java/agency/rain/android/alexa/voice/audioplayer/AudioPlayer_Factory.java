/*
 * Dagger Factory that builds a new AudioPlayer from its provider's Context on each get call.
 */
package agency.rain.android.alexa.voice.audioplayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayer_Factory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  public AudioPlayer_Factory(Provider<Context> contextProvider) {  
    // This check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {  
    return new AudioPlayer(contextProvider.get());
  }

  public static Factory<AudioPlayer> create(Provider<Context> contextProvider) {  
    return new AudioPlayer_Factory(contextProvider);
  }
}
