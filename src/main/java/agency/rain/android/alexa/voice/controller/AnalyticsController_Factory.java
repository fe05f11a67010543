/*
 * Dagger factory that builds a new AnalyticsController on each get(). create() always returns the
 * same stateless factory instance.
 */
package agency.rain.android.alexa.voice.controller;

import dagger.internal.Factory;

public final class AnalyticsController_Factory implements Factory<AnalyticsController> {
  private static final AnalyticsController_Factory INSTANCE = new AnalyticsController_Factory();

  @Override
  public AnalyticsController get() {
    return new AnalyticsController();
  }

  public static Factory<AnalyticsController> create() {
    return INSTANCE;
  }
}
