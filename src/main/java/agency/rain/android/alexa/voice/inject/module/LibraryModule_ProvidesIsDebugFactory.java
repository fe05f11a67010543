/*
 * Supplies the boxed debug flag by asking the module each time get() is called, and fails with a
 * NullPointerException if the module returns null.
 */
package agency.rain.android.alexa.voice.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryModule_ProvidesIsDebugFactory implements Factory<Boolean> {
  private final LibraryModule module;

  public LibraryModule_ProvidesIsDebugFactory(LibraryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // No other dependencies are needed, so the module is the only state this factory holds.
    return Preconditions.checkNotNull(
        module.providesIsDebug(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(LibraryModule module) {
    return new LibraryModule_ProvidesIsDebugFactory(module);
  }
}
