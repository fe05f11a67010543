/*
 * Turns ApplicationModule.providesMixPanel into a Dagger Factory. get() resolves the Application,
 * calls the module method and fails on null. The constructor and create only store the module and
 * the provider.
 */
package agency.rain.android.alexa.inject.module;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesMixPanelFactory implements Factory<MixpanelAPI> {
  private final ApplicationModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesMixPanelFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MixpanelAPI get() {
    // MixpanelAPI.getInstance is reached on every get(). Having one shared client per graph
    // depends on the @Singleton wrapper, not on this method.
    return Preconditions.checkNotNull(
        module.providesMixPanel(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAPI> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesMixPanelFactory(module, applicationProvider);
  }

  /**
   * Direct call that bypasses both the Application provider and the null check.
   */
  public static MixpanelAPI proxyProvidesMixPanel(
      ApplicationModule instance, Application application) {
    return instance.providesMixPanel(application);
  }
}
