/*
 * Supplies a MobileAnalyticsManager by calling the module with the Application taken from its
 * provider on each get(). Unlike the sibling factories, it does not null-check the result, so
 * get() may return null.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAnalyticsManagerFactory
    implements Factory<MobileAnalyticsManager> {
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesAnalyticsManagerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  @Nullable
  public MobileAnalyticsManager get() {
    // The module's result, null included, is returned as is, so callers of get() must be ready for
    // a missing manager.
    return module.providesAnalyticsManager(applicationProvider.get());
  }

  public static Factory<MobileAnalyticsManager> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesAnalyticsManagerFactory(module, applicationProvider);
  }
}
