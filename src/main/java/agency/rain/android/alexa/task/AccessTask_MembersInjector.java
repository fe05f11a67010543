/*
 * Fills an AccessTask's injected fields from eight providers fixed when the injector is
 * constructed. injectMembers writes the fields declared in BaseRequestTask first and then the
 * analytics controller. Each provider is resolved at that moment and each field is written
 * directly, which works because these classes share a package.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects eight fields. The first seven are inherited from BaseRequestTask; only the last one,
 * appAnalyticsController, is declared by AccessTask and has a static setter.
 */
public final class AccessTask_MembersInjector implements MembersInjector<AccessTask> {
  /**
   * The provider order mirrors the field order in BaseRequestTask, followed by AccessTask's field.
   * The constructor, create() and injectMembers all keep this order.
   */
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<InternalIntents> internalIntentsProvider;
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ToneUtil> toneUtilProvider;
  private final Provider<AppAnalyticsController> appAnalyticsControllerProvider;

  public AccessTask_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Application> applicationProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    // These checks are assertions only. With assertions disabled, a null provider is accepted here
    // and fails on the first injectMembers call.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert appAnalyticsControllerProvider != null;
    this.appAnalyticsControllerProvider = appAnalyticsControllerProvider;
  }

  /**
   * Every parameter has a distinct type, so a reordered call fails to compile instead of filling
   * the wrong field.
   */
  public static MembersInjector<AccessTask> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Application> applicationProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    return new AccessTask_MembersInjector(
        playbackControllerProvider,
        serviceControllerProvider,
        internalIntentsProvider,
        authorizationControllerProvider,
        networkUtilProvider,
        applicationProvider,
        toneUtilProvider,
        appAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(AccessTask instance) {
    // This check is explicit, so a null task throws whatever the assertion setting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs once for each task it is given, calling every provider again each time. A provider
    // that creates objects therefore gives each task its own instance.
    instance.playbackController = playbackControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    instance.application = applicationProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    // This is the subclass's own field. AccessTask reads it in onStartRecording to log the
    // notification microphone tap.
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
  }

  /**
   * This sets only the subclass field. There is no setter here for the inherited ones, so this
   * call alone leaves them as they were.
   */
  public static void injectAppAnalyticsController(
      AccessTask instance, Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
  }
}
