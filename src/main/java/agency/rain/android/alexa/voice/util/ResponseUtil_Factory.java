/*
 * Builds a ResponseUtil through its constructor, passing the Application and ObjectMapper from the
 * two providers; no members injector is needed because ResponseUtil takes both through that
 * constructor.
 */
package agency.rain.android.alexa.voice.util;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseUtil_Factory implements Factory<ResponseUtil> {
  private final Provider<Application> applicationProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public ResponseUtil_Factory(
      Provider<Application> applicationProvider, Provider<ObjectMapper> mapperProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ResponseUtil get() {
    // The factory keeps no instance, so each get() constructs a new ResponseUtil and asks both
    // providers again.
    return new ResponseUtil(applicationProvider.get(), mapperProvider.get());
  }

  public static Factory<ResponseUtil> create(
      Provider<Application> applicationProvider, Provider<ObjectMapper> mapperProvider) {
    return new ResponseUtil_Factory(applicationProvider, mapperProvider);
  }
}
