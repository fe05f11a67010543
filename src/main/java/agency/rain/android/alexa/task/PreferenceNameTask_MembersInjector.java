/*
 * Keeps one provider for each of PreferenceNameTask's injected fields and copies a value from each
 * into a task on request. injectMembers sets all three fields at once, and the static helpers set
 * one field each. Nothing is read from a provider until injection, and every injectMembers call
 * reads all three again.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.RingtoneUtil;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of a PreferenceNameTask from their providers.
 */
public final class PreferenceNameTask_MembersInjector
    implements MembersInjector<PreferenceNameTask> {
  private final Provider<Prefs> prefsProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RingtoneUtil> ringtoneUtilProvider;

  public PreferenceNameTask_MembersInjector(
      Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider,
      Provider<RingtoneUtil> ringtoneUtilProvider) {
    // Asserts run only with assertions enabled, so normally a null provider is stored as is. It
    // then throws a NullPointerException when injectMembers calls get() on it.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert ringtoneUtilProvider != null;
    this.ringtoneUtilProvider = ringtoneUtilProvider;
  }

  public static MembersInjector<PreferenceNameTask> create(
      Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider,
      Provider<RingtoneUtil> ringtoneUtilProvider) {
    return new PreferenceNameTask_MembersInjector(
        prefsProvider,
        applicationProvider,
        ringtoneUtilProvider);
  }

  @Override
  public void injectMembers(PreferenceNameTask instance) {
    // Throws with a clear message before any provider is read, so no value is fetched for an
    // injection that cannot happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The task's doInBackground and onPostExecute use prefs and application, so these writes must
    // happen before the task is executed.
    instance.prefs = prefsProvider.get();
    instance.application = applicationProvider.get();
    instance.ringtoneUtil = ringtoneUtilProvider.get();
  }

  /**
   * Each static helper sets one field from its provider without the null check that injectMembers
   * makes. A null instance therefore fails at the field write.
   */
  public static void injectPrefs(
      PreferenceNameTask instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectApplication(
      PreferenceNameTask instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectRingtoneUtil(
      PreferenceNameTask instance, Provider<RingtoneUtil> ringtoneUtilProvider) {
    instance.ringtoneUtil = ringtoneUtilProvider.get();
  }
}
