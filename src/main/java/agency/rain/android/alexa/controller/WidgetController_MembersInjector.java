/*
 * Dagger members injector that assigns WidgetController's six injected fields, using one provider
 * per field. The constructor or create() captures the providers once. injectMembers then pulls a
 * value from every provider and writes it straight into the fields, so those fields must stay
 * non-private for these writes to compile. The static inject methods each set a single field from
 * a given provider. Injection must happen before WidgetController uses any field, since its
 * no-argument constructor leaves them all null.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetController_MembersInjector
    implements MembersInjector<WidgetController> {
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<AppWidgetManager> appWidgetManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<UiUtils> uiUtilsProvider;
  private final Provider<ToneUtil> toneUtilProvider;
  private final Provider<AccessController> accessControllerProvider;

  public WidgetController_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<Application> applicationProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AccessController> accessControllerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, at injection time.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert appWidgetManagerProvider != null;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert accessControllerProvider != null;
    this.accessControllerProvider = accessControllerProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MembersInjector<WidgetController> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<Application> applicationProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AccessController> accessControllerProvider) {
    return new WidgetController_MembersInjector(
        playbackControllerProvider,
        appWidgetManagerProvider,
        applicationProvider,
        uiUtilsProvider,
        toneUtilProvider,
        accessControllerProvider);
  }

  @Override
  public void injectMembers(WidgetController instance) {
    // A null instance is rejected up front with a message naming the cause, before any provider is
    // read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; each provider is read at injection time, so the value
    // is whatever that provider yields at that moment.
    instance.playbackController = playbackControllerProvider.get();
    instance.appWidgetManager = appWidgetManagerProvider.get();
    instance.application = applicationProvider.get();
    instance.uiUtils = uiUtilsProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.accessController = accessControllerProvider.get();
  }

  /**
   * Sets only the playback controller and leaves the other five fields as they are.
   */
  public static void injectPlaybackController(
      WidgetController instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectAppWidgetManager(
      WidgetController instance, Provider<AppWidgetManager> appWidgetManagerProvider) {
    instance.appWidgetManager = appWidgetManagerProvider.get();
  }

  public static void injectApplication(
      WidgetController instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectUiUtils(
      WidgetController instance, Provider<UiUtils> uiUtilsProvider) {
    instance.uiUtils = uiUtilsProvider.get();
  }

  public static void injectToneUtil(
      WidgetController instance, Provider<ToneUtil> toneUtilProvider) {
    instance.toneUtil = toneUtilProvider.get();
  }

  public static void injectAccessController(
      WidgetController instance, Provider<AccessController> accessControllerProvider) {
    instance.accessController = accessControllerProvider.get();
  }
}
