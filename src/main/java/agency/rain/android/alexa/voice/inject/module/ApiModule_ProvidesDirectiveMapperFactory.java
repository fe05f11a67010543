/*
 * Calls ApiModule.providesDirectiveMapper on every get, so each call yields a new ObjectMapper
 * unless the caller caches it.
 */
package agency.rain.android.alexa.voice.inject.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesDirectiveMapperFactory implements Factory<ObjectMapper> {
  private final ApiModule module;

  public ApiModule_ProvidesDirectiveMapperFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public ObjectMapper get() {
    // A null result from the module throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesDirectiveMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(ApiModule module) {
    return new ApiModule_ProvidesDirectiveMapperFactory(module);
  }
}
