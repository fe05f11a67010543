/*
 * Fills the four injected fields of a DownChannelService. The constructor, or create, keeps the
 * providers; injectMembers asks each one once and assigns the result directly, which
 * DownChannelService does from onCreate through LibraryInjector before any job starts. The static
 * methods set a single field from a provider passed in.
 */
package agency.rain.android.alexa.voice.service;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used as a MembersInjector because the service object is created by the system, not by a
 * component, so only its fields can be filled.
 */
public final class DownChannelService_MembersInjector implements MembersInjector<DownChannelService> {
  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<Prefs> prefsProvider;

  public DownChannelService_MembersInjector(
      Provider<ServiceController> serviceControllerProvider,
      Provider<Application> applicationProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<Prefs> prefsProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails later, at
    // injectMembers.
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DownChannelService> create(
      Provider<ServiceController> serviceControllerProvider,
      Provider<Application> applicationProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<Prefs> prefsProvider) {
    return new DownChannelService_MembersInjector(
        serviceControllerProvider,
        applicationProvider,
        alertControllerProvider,
        prefsProvider);
  }

  /**
   * All four fields must be set before onStartJob runs, since it reads application, prefs,
   * serviceController and alertController without null checks.
   */
  @Override
  public void injectMembers(DownChannelService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceController = serviceControllerProvider.get();
    // onStartJob treats the app as visible only if this Application is a VoiceApp reporting a
    // visible activity; any other Application counts as not visible.
    instance.application = applicationProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Single-field setters that take their own provider and skip the null check on instance.
   */
  public static void injectServiceController(
      DownChannelService instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectApplication(
      DownChannelService instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectAlertController(
      DownChannelService instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectPrefs(
      DownChannelService instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
