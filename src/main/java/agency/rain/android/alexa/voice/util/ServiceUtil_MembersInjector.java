/*
 * Sets the two field dependencies of ServiceUtil from providers: injectMembers sets both, while
 * injectMapper and injectNetworkUtil each replace one. execute needs networkUtil, and getHttpError
 * needs mapper to read error bodies.
 */
package agency.rain.android.alexa.voice.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceUtil_MembersInjector implements MembersInjector<ServiceUtil> {
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Null providers are caught here only with JVM assertions enabled; otherwise the failure shows
   * up later, in injectMembers.
   */
  public ServiceUtil_MembersInjector(Provider<ObjectMapper> mapperProvider, Provider<NetworkUtil> networkUtilProvider) {
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
  }

  public static MembersInjector<ServiceUtil> create(Provider<ObjectMapper> mapperProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new ServiceUtil_MembersInjector(mapperProvider, networkUtilProvider);
  }

  @Override
  public void injectMembers(ServiceUtil instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mapper = mapperProvider.get();
    instance.networkUtil = networkUtilProvider.get();
  }

  /**
   * These static setters do not check instance for null, so a null ServiceUtil throws a
   * NullPointerException on the field assignment.
   */
  public static void injectMapper(ServiceUtil instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }

  public static void injectNetworkUtil(ServiceUtil instance, Provider<NetworkUtil> networkUtilProvider) {
    instance.networkUtil = networkUtilProvider.get();
  }
}
