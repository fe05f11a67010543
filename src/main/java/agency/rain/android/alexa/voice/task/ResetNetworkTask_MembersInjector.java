/*
 * Sets the one injected field of ResetNetworkTask, its service controller, from a provider held
 * since construction.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.ServiceController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetNetworkTask_MembersInjector implements MembersInjector<ResetNetworkTask> {
  private final Provider<ServiceController> serviceControllerProvider;

  public ResetNetworkTask_MembersInjector(Provider<ServiceController> serviceControllerProvider) {
    // Checked only when Java assertions are enabled.
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  public static MembersInjector<ResetNetworkTask> create(Provider<ServiceController> serviceControllerProvider) {
    return new ResetNetworkTask_MembersInjector(serviceControllerProvider);
  }

  @Override
  public void injectMembers(ResetNetworkTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per injection; whether tasks share one controller depends on how the provider
    // is bound.
    instance.serviceController = serviceControllerProvider.get();
  }

  /**
   * Static variant that sets the same field on an existing task without an injector object.
   */
  public static void injectServiceController(
      ResetNetworkTask instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }
}
