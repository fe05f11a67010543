/*
 * Produces the EventService. Each get pulls the Application, the Prefs and the named event
 * OkHttpClient from their providers and passes them to ApiModule.provideEventService. Every call
 * runs the module method again and builds a new Retrofit service, so keeping a single instance is
 * up to whatever holds this factory.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideEventServiceFactory implements Factory<EventService> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public ApiModule_ProvideEventServiceFactory(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public EventService get() {
    // Throws a NullPointerException with the message below if the module method returns null,
    // because that provider is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideEventService(
            applicationProvider.get(), prefsProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the same factory typed as
   * Factory<EventService>.
   */
  public static Factory<EventService> create(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ApiModule_ProvideEventServiceFactory(
        module, applicationProvider, prefsProvider, httpClientProvider);
  }
}
