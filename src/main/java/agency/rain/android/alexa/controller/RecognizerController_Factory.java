/*
 * Creates RecognizerController instances with the no-argument constructor and passes each to the
 * members injector, which sets the playback controller, application, preferences and analytics
 * fields before get returns it.
 */
package agency.rain.android.alexa.controller;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecognizerController_Factory implements Factory<RecognizerController> {
  private final MembersInjector<RecognizerController> recognizerControllerMembersInjector;

  public RecognizerController_Factory(
      MembersInjector<RecognizerController> recognizerControllerMembersInjector) {
    assert recognizerControllerMembersInjector != null;
    this.recognizerControllerMembersInjector = recognizerControllerMembersInjector;
  }

  @Override
  public RecognizerController get() {
    // Each call builds a new controller; nothing is cached here.
    return MembersInjectors.injectMembers(
        recognizerControllerMembersInjector, new RecognizerController());
  }

  public static Factory<RecognizerController> create(
      MembersInjector<RecognizerController> recognizerControllerMembersInjector) {
    return new RecognizerController_Factory(recognizerControllerMembersInjector);
  }
}
