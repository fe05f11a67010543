/*
 * Dagger factory for ExternalIntents: create returns one shared factory, whose get builds a new
 * ExternalIntents on each call.
 */
package agency.rain.android.alexa.voice;

import dagger.internal.Factory;

public final class ExternalIntents_Factory implements Factory<ExternalIntents> {
  @Override
  public ExternalIntents get() {
    return new ExternalIntents();
  }

  public static Factory<ExternalIntents> create() {
    return INSTANCE;
  }

  private static final ExternalIntents_Factory INSTANCE = new ExternalIntents_Factory();
}
