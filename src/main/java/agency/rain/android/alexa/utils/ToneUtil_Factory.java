package agency.rain.android.alexa.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ToneUtil with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class ToneUtil_Factory implements Factory<ToneUtil> {
  private final MembersInjector<ToneUtil> toneUtilMembersInjector;

  public ToneUtil_Factory(MembersInjector<ToneUtil> toneUtilMembersInjector) {
    assert toneUtilMembersInjector != null;
    this.toneUtilMembersInjector = toneUtilMembersInjector;
  }

  @Override
  public ToneUtil get() {
    return MembersInjectors.injectMembers(
        toneUtilMembersInjector, new ToneUtil());
  }

  public static Factory<ToneUtil> create(
      MembersInjector<ToneUtil> toneUtilMembersInjector) {
    return new ToneUtil_Factory(toneUtilMembersInjector);
  }
}
