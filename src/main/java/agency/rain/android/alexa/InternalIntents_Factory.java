/*
 * Creates InternalIntents for Dagger by constructing it with its empty constructor and then
 * filling its fields through the members injector it was given.
 */
package agency.rain.android.alexa;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InternalIntents_Factory implements Factory<InternalIntents> {
  private final MembersInjector<InternalIntents> internalIntentsMembersInjector;

  public InternalIntents_Factory(
      MembersInjector<InternalIntents> internalIntentsMembersInjector) {
    assert internalIntentsMembersInjector != null;
    this.internalIntentsMembersInjector = internalIntentsMembersInjector;
  }

  @Override
  public InternalIntents get() {
    // A new object is built on every get(); the single shared instance comes from scoping applied
    // elsewhere.
    return MembersInjectors.injectMembers(
        internalIntentsMembersInjector, new InternalIntents());
  }

  public static Factory<InternalIntents> create(
      MembersInjector<InternalIntents> internalIntentsMembersInjector) {
    return new InternalIntents_Factory(internalIntentsMembersInjector);
  }
}
