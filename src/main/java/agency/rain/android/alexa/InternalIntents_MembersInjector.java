/*
 * Fills the application field of InternalIntents from a provider, either through injectMembers or
 * the static single-field helper.
 */
package agency.rain.android.alexa;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternalIntents_MembersInjector implements MembersInjector<InternalIntents> {
  private final Provider<Application> applicationProvider;

  public InternalIntents_MembersInjector(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<InternalIntents> create(
      Provider<Application> applicationProvider) {
    return new InternalIntents_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(InternalIntents instance) {
    if (instance == null) {
      // A null target is rejected here with a clear message before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  /**
   * Sets the field directly from the provider; a null instance throws NullPointerException on the
   * assignment.
   */
  public static void injectApplication(
      InternalIntents instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
