/*
 * One shared stateless factory whose get builds a new PendingIntentUtil with the no-argument
 * constructor on every call.
 */
package agency.rain.android.alexa.voice.util;

import dagger.internal.Factory;

public final class PendingIntentUtil_Factory implements Factory<PendingIntentUtil> {
  @Override
  public PendingIntentUtil get() {
    return new PendingIntentUtil();
  }

  public static Factory<PendingIntentUtil> create() {
    return INSTANCE;
  }

  private static final PendingIntentUtil_Factory INSTANCE = new PendingIntentUtil_Factory();
}
