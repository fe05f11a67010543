/*
 * Wraps the module's InputMethodManager method as a Factory. Both fields are final and set once in
 * the constructor. One factory therefore always calls the same module instance with whatever the
 * Application provider yields at that moment.
 */
package agency.rain.android.alexa.inject.module;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InputMethodManager from the module. Every get() calls the module again and rejects a
 * null result.
 */
public final class ApplicationModule_ProvidesInputMethodManagerFactory
    implements Factory<InputMethodManager> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesInputMethodManagerFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    // The Application is requested before the module is called. A null from the module makes
    // checkNotNull throw a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesInputMethodManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    // create() only wraps the constructor, and it returns the Factory interface so callers do not
    // depend on this class.
    return new ApplicationModule_ProvidesInputMethodManagerFactory(
        module, applicationProvider);
  }

  /**
   * Calls the module directly and skips the null check that get() performs.
   */
  public static InputMethodManager proxyProvidesInputMethodManager(
      ApplicationModule instance, Application application) {
    return instance.providesInputMethodManager(application);
  }
}
