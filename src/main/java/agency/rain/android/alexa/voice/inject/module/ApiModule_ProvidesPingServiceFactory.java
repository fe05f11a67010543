/*
 * Builds the PingService by fetching Prefs and the named event OkHttpClient from their providers
 * at get time and forwarding them to ApiModule.providesPingService. The providers are resolved
 * lazily, so Prefs is read only when a PingService is actually requested.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.api.PingService;
import agency.rain.android.alexa.voice.prefs.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesPingServiceFactory implements Factory<PingService> {
  private final ApiModule module;

  private final Provider<Prefs> prefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public ApiModule_ProvidesPingServiceFactory(
      ApiModule module,
      Provider<Prefs> prefsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public PingService get() {
    // The providers are queried in argument order, Prefs first and then the client. A null service
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPingService(prefsProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PingService> create(
      ApiModule module,
      Provider<Prefs> prefsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ApiModule_ProvidesPingServiceFactory(module, prefsProvider, httpClientProvider);
  }
}
