/*
 * RingtoneUtil has no dependencies, so create returns one shared factory whose get builds a new
 * RingtoneUtil each time.
 */
package agency.rain.android.alexa.voice.util;

import dagger.internal.Factory;

public final class RingtoneUtil_Factory implements Factory<RingtoneUtil> {
  @Override
  public RingtoneUtil get() {
    return new RingtoneUtil();
  }

  public static Factory<RingtoneUtil> create() {
    return INSTANCE;
  }

  private static final RingtoneUtil_Factory INSTANCE = new RingtoneUtil_Factory();
}
