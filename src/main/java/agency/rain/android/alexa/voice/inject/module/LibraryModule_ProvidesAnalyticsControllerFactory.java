/*
 * Produces an AnalyticsController by passing the module a MobileAnalyticsManager and a debug flag.
 * Both are pulled from providers on each get() call, and a null controller from the module raises
 * a NullPointerException.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.controller.AnalyticsController;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAnalyticsControllerFactory
    implements Factory<AnalyticsController> {
  private final LibraryModule module;
  private final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider;
  /**
   * Supplies a boxed Boolean debug flag, fetched fresh on every get() rather than read once at
   * construction.
   */
  private final Provider<Boolean> isDebugProvider;

  public LibraryModule_ProvidesAnalyticsControllerFactory(
      LibraryModule module,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider) {
    assert module != null;
    this.module = module;
    assert mobileAnalyticsManagerProvider != null;
    this.mobileAnalyticsManagerProvider = mobileAnalyticsManagerProvider;
    assert isDebugProvider != null;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public AnalyticsController get() {
    // Only the returned controller is null-checked; the manager and the flag are passed through
    // exactly as the providers give them.
    return Preconditions.checkNotNull(
        module.providesAnalyticsController(
            mobileAnalyticsManagerProvider.get(), isDebugProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsController> create(
      LibraryModule module,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider) {
    return new LibraryModule_ProvidesAnalyticsControllerFactory(
        module, mobileAnalyticsManagerProvider, isDebugProvider);
  }
}
