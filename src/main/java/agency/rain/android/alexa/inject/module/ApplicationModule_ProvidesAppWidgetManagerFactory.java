/*
 * Wraps ApplicationModule.providesAppWidgetManager as a Dagger Factory. get() pulls the
 * Application from its provider, calls the module and rejects null. create builds an instance, and
 * the static proxy calls the module method directly with an Application already in hand.
 */
package agency.rain.android.alexa.inject.module;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppWidgetManagerFactory
    implements Factory<AppWidgetManager> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesAppWidgetManagerFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppWidgetManager get() {
    // There is no caching here, so each get() calls the module again, which calls
    // AppWidgetManager.getInstance with the Application each time.
    return Preconditions.checkNotNull(
        module.providesAppWidgetManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppWidgetManager> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesAppWidgetManagerFactory(module, applicationProvider);
  }

  /**
   * Skips both the provider and the null check, so a null from the module is returned as is.
   */
  public static AppWidgetManager proxyProvidesAppWidgetManager(
      ApplicationModule instance, Application application) {
    return instance.providesAppWidgetManager(application);
  }
}
