/*
 * Builds an AlertController on demand by handing the library module seven dependencies, each
 * fetched from its own Provider at the moment get() runs. The constructor, or the static create
 * method, captures the module and the providers once. Every later get() call asks the module
 * afresh, so whether the same AlertController comes back each time depends on the module and
 * providers, not on this class. A null result from the module becomes a NullPointerException
 * instead of being returned.
 */
package agency.rain.android.alexa.voice.inject.module;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAlertControllerFactory implements Factory<AlertController> {
  /**
   * The module whose providesAlertController method does the actual construction; this class only
   * gathers the arguments for it.
   */
  private final LibraryModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<AlertManager> alertManagerProvider;
  private final Provider<JobScheduler> jobSchedulerProvider;
  private final Provider<PendingIntentUtil> pendingIntentUtilProvider;
  private final Provider<AlarmManager> alarmManagerProvider;
  private final Provider<EventUtil> eventUtilProvider;

  public LibraryModule_ProvidesAlertControllerFactory(
      LibraryModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<EventUtil> eventUtilProvider) {
    // These asserts fire only when Java assertions are enabled; with them off, a null provider is
    // stored silently and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert jobSchedulerProvider != null;
    this.jobSchedulerProvider = jobSchedulerProvider;
    assert pendingIntentUtilProvider != null;
    this.pendingIntentUtilProvider = pendingIntentUtilProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert eventUtilProvider != null;
    this.eventUtilProvider = eventUtilProvider;
  }

  @Override
  public AlertController get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // application first and event utility last. If the module returns null, checkNotNull throws
    // with the message below.
    return Preconditions.checkNotNull(
        module.providesAlertController(
            applicationProvider.get(),
            serviceControllerProvider.get(),
            alertManagerProvider.get(),
            jobSchedulerProvider.get(),
            pendingIntentUtilProvider.get(),
            alarmManagerProvider.get(),
            eventUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only calls the constructor, so it carries exactly the same argument
   * checks.
   */
  public static Factory<AlertController> create(
      LibraryModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<EventUtil> eventUtilProvider) {
    return new LibraryModule_ProvidesAlertControllerFactory(
        module,
        applicationProvider,
        serviceControllerProvider,
        alertManagerProvider,
        jobSchedulerProvider,
        pendingIntentUtilProvider,
        alarmManagerProvider,
        eventUtilProvider);
  }
}
