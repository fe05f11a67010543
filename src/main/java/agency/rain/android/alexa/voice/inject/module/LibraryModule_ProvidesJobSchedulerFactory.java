/*
 * Supplies the JobScheduler by handing the module the Application from its provider on every
 * get(), and turns a null result into a NullPointerException.
 */
package agency.rain.android.alexa.voice.inject.module;

import android.app.Application;
import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesJobSchedulerFactory implements Factory<JobScheduler> {
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;

  public LibraryModule_ProvidesJobSchedulerFactory(
      LibraryModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JobScheduler get() {
    // Nothing is cached between calls; each get() queries the application provider and the module
    // again.
    return Preconditions.checkNotNull(
        module.providesJobScheduler(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly; it adds no checks of its own.
   */
  public static Factory<JobScheduler> create(
      LibraryModule module, Provider<Application> applicationProvider) {
    return new LibraryModule_ProvidesJobSchedulerFactory(module, applicationProvider);
  }
}
