/*
 * Stateless factory whose get returns a new EventUtil; create always hands back the one shared
 * factory instance.
 */
package agency.rain.android.alexa.voice.util;

import dagger.internal.Factory;

public final class EventUtil_Factory implements Factory<EventUtil> {
  @Override
  public EventUtil get() {
    return new EventUtil();
  }

  public static Factory<EventUtil> create() {
    return INSTANCE;
  }

  private static final EventUtil_Factory INSTANCE = new EventUtil_Factory();
}
