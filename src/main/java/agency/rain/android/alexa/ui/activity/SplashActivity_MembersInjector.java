/*
 * Supplies SplashActivity's AuthorizationController from a Dagger provider, either through
 * injectMembers on a whole instance or through the static helper for that single field.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.voice.controller.AuthorizationController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashActivity's only injected field.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * A value is requested from the provider at every injection; whether callers share one instance
   * depends on the provider's scope.
   */
  private final Provider<AuthorizationController> authorizationControllerProvider;

  public SplashActivity_MembersInjector(
      Provider<AuthorizationController> authorizationControllerProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at the first injection.
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AuthorizationController> authorizationControllerProvider) {
    return new SplashActivity_MembersInjector(
        authorizationControllerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationController = authorizationControllerProvider.get();
  }

  /**
   * Unlike injectMembers this helper does no null check, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectAuthorizationController(
      SplashActivity instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }
}
