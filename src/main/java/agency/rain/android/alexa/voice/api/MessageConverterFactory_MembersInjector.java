/*
 * Dagger members injector for MessageConverterFactory that assigns its mapper field from an
 * ObjectMapper provider. The instance method throws NullPointerException on a null instance before
 * touching the provider, and the static helper sets the same field for one given instance.
 */
package agency.rain.android.alexa.voice.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageConverterFactory_MembersInjector implements MembersInjector<MessageConverterFactory> {
  private final Provider<ObjectMapper> mapperProvider;

  public MessageConverterFactory_MembersInjector(Provider<ObjectMapper> mapperProvider) {
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<MessageConverterFactory> create(Provider<ObjectMapper> mapperProvider) {
    return new MessageConverterFactory_MembersInjector(mapperProvider);
  }

  @Override
  public void injectMembers(MessageConverterFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call on each injection, so whether factories share a mapper depends on the
    // provider's scope.
    instance.mapper = mapperProvider.get();
  }

  /**
   * Sets mapper without the null check.
   */
  public static void injectMapper(MessageConverterFactory instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }
}
