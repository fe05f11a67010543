/*
 * Supplies the AudioManager by passing the Application from its provider to the module on each
 * get(), and rejects a null result with a NullPointerException.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAudioManagerFactory implements Factory<AudioManager> {
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesAudioManagerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    // As in the other factories, these asserts check for null only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioManager get() {
    // The Application is fetched at call time, not at construction, so nothing is asked of the
    // application provider until the first get().
    return Preconditions.checkNotNull(
        module.providesAudioManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesAudioManagerFactory(module, applicationProvider);
  }
}
