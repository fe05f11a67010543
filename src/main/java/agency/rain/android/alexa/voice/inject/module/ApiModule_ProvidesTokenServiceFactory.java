/*
 * Builds the TokenService from the Application its provider supplies, delegating to
 * ApiModule.providesTokenService on every get.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.api.TokenService;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesTokenServiceFactory implements Factory<TokenService> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvidesTokenServiceFactory(
      ApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public TokenService get() {
    // Each call builds a new OkHttpClient and Retrofit inside the module, so repeated gets without
    // caching create separate clients.
    return Preconditions.checkNotNull(
        module.providesTokenService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenService> create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new ApiModule_ProvidesTokenServiceFactory(module, applicationProvider);
  }
}
