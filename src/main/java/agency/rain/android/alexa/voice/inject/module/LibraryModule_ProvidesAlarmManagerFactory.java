/*
 * Asks LibraryModule for the system AlarmManager, passing the Application from its provider on
 * every get.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.AlarmManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
  private final LibraryModule module;

  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesAlarmManagerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public AlarmManager get() {
    // getSystemService can return null. In that case checkNotNull throws a NullPointerException
    // instead of handing null on, because the provider is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providesAlarmManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesAlarmManagerFactory(module, applicationProvider);
  }
}
