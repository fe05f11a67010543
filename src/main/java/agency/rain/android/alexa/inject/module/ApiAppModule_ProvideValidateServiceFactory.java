/*
 * Adapts ApiAppModule.provideValidateService to Dagger's Provider interface. It keeps the module
 * and an Application provider, and each get() fetches the Application and calls the module method.
 * get() itself does not cache, so the @Singleton scope has to come from a caching wrapper around
 * this factory.
 */
package agency.rain.android.alexa.inject.module;

import agency.rain.android.alexa.api.ValidateService;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiAppModule_ProvideValidateServiceFactory
    implements Factory<ValidateService> {
  private final ApiAppModule module;
  private final Provider<Application> applicationProvider;

  public ApiAppModule_ProvideValidateServiceFactory(
      ApiAppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ValidateService get() {
    // A null from the module method fails here with the given message, instead of being handed on
    // to the field being injected.
    return Preconditions.checkNotNull(
        module.provideValidateService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidateService> create(
      ApiAppModule module, Provider<Application> applicationProvider) {
    return new ApiAppModule_ProvideValidateServiceFactory(module, applicationProvider);
  }
}
