/*
 * Dagger factory for the Application: get() calls LibraryModule.providesApplicationContext with no
 * arguments and rejects a null result with NullPointerException; nothing is cached here.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryModule_ProvidesApplicationContextFactory implements Factory<Application> {
  private final LibraryModule module;

  public LibraryModule_ProvidesApplicationContextFactory(LibraryModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public Application get() {
    // The module is asked again on every get().
    return Preconditions.checkNotNull(
        module.providesApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(LibraryModule module) {
    return new LibraryModule_ProvidesApplicationContextFactory(module);
  }
}
