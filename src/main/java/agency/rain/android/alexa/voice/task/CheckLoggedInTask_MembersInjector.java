/*
 * Sets the one injected field of a CheckLoggedInTask, authorizationController, from a stored
 * provider. The factory runs injectMembers right after construction; the static method does the
 * same from a provider passed in. execute reads this field on an io thread, so it has to be filled
 * first.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.AuthorizationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLoggedInTask_MembersInjector implements MembersInjector<CheckLoggedInTask> {
  private final Provider<AuthorizationController> authorizationControllerProvider;

  public CheckLoggedInTask_MembersInjector(Provider<AuthorizationController> authorizationControllerProvider) {
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
  }

  public static MembersInjector<CheckLoggedInTask> create(Provider<AuthorizationController> authorizationControllerProvider) {
    return new CheckLoggedInTask_MembersInjector(authorizationControllerProvider);
  }

  /**
   * The provider is asked on every call, so injecting the same task twice may replace its
   * controller.
   */
  @Override
  public void injectMembers(CheckLoggedInTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationController = authorizationControllerProvider.get();
  }

  /**
   * Sets the field from the given provider without checking instance for null.
   */
  public static void injectAuthorizationController(
      CheckLoggedInTask instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }
}
