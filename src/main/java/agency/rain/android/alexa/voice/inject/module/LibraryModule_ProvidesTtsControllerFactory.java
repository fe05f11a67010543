/*
 * Supplies a TtsController to Dagger by resolving the Application provider and passing it to
 * LibraryModule.providesTtsController. It fails with a NullPointerException if that method returns
 * null.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.controller.TtsController;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTtsControllerFactory implements Factory<TtsController> {
  private final LibraryModule module;

  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesTtsControllerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached: every call resolves the Application again and asks the module for a new
   * controller.
   */
  @Override
  public TtsController get() {
    return Preconditions.checkNotNull(
        module.providesTtsController(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TtsController> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesTtsControllerFactory(module, applicationProvider);
  }
}
