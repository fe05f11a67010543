/*
 * Dagger factory for the event OkHttpClient: each get() takes an ApiInterceptor from its provider,
 * passes it to ApiModule.providesEventClient and returns the result; nothing is cached in this
 * class.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.api.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesEventClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<ApiInterceptor> interceptorProvider;

  public ApiModule_ProvidesEventClientFactory(ApiModule module, Provider<ApiInterceptor> interceptorProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public OkHttpClient get() {
    // A null client from the module method throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.providesEventClient(interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<ApiInterceptor> interceptorProvider) {
    return new ApiModule_ProvidesEventClientFactory(module, interceptorProvider);
  }
}
