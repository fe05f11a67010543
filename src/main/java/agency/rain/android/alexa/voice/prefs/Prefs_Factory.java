/*
 * Builds a Prefs for Dagger by calling its empty constructor and then filling its injected fields
 * through the supplied MembersInjector.
 */
package agency.rain.android.alexa.voice.prefs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Prefs_Factory implements Factory<Prefs> {
  private final MembersInjector<Prefs> prefsMembersInjector;

  public Prefs_Factory(MembersInjector<Prefs> prefsMembersInjector) {
    assert prefsMembersInjector != null;
    this.prefsMembersInjector = prefsMembersInjector;
  }

  @Override
  public Prefs get() {
    // Each call creates a new instance. Injection must happen here because the constructor leaves
    // both fields null.
    return MembersInjectors.injectMembers(prefsMembersInjector, new Prefs());
  }

  public static Factory<Prefs> create(MembersInjector<Prefs> prefsMembersInjector) {
    return new Prefs_Factory(prefsMembersInjector);
  }
}
