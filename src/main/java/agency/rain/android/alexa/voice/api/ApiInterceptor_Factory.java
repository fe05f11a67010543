/*
 * Dagger factory that builds an ApiInterceptor and then runs its members injector, so a caller
 * gets an instance whose prefs field is set.
 */
package agency.rain.android.alexa.voice.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ApiInterceptor_Factory implements Factory<ApiInterceptor> {
  private final MembersInjector<ApiInterceptor> apiInterceptorMembersInjector;

  public ApiInterceptor_Factory(MembersInjector<ApiInterceptor> apiInterceptorMembersInjector) {
    // The injector must not be null, because get() relies on it for every instance.
    assert apiInterceptorMembersInjector != null;
    this.apiInterceptorMembersInjector = apiInterceptorMembersInjector;
  }

  @Override
  public ApiInterceptor get() {
    // The constructor runs first, then the members injector assigns prefs.
    return MembersInjectors.injectMembers(
        apiInterceptorMembersInjector, new ApiInterceptor());
  }

  public static Factory<ApiInterceptor> create(
      MembersInjector<ApiInterceptor> apiInterceptorMembersInjector) {
    return new ApiInterceptor_Factory(apiInterceptorMembersInjector);
  }
}
