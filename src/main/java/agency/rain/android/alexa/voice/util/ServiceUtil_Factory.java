/*
 * Builds a ServiceUtil with its empty constructor, then runs the members injector to set mapper
 * and networkUtil before returning it; without that second step, execute would dereference a null
 * networkUtil on its first line.
 */
package agency.rain.android.alexa.voice.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServiceUtil_Factory implements Factory<ServiceUtil> {
  private final MembersInjector<ServiceUtil> serviceUtilMembersInjector;

  public ServiceUtil_Factory(MembersInjector<ServiceUtil> serviceUtilMembersInjector) {
    assert serviceUtilMembersInjector != null;
    this.serviceUtilMembersInjector = serviceUtilMembersInjector;
  }

  @Override
  public ServiceUtil get() {
    return MembersInjectors.injectMembers(serviceUtilMembersInjector, new ServiceUtil());
  }

  public static Factory<ServiceUtil> create(MembersInjector<ServiceUtil> serviceUtilMembersInjector) {
    return new ServiceUtil_Factory(serviceUtilMembersInjector);
  }
}
