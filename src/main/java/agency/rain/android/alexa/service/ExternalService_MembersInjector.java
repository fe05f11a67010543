package agency.rain.android.alexa.service;

import agency.rain.android.alexa.api.ValidateService;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the four injectable fields of an ExternalService, which are its playback, service and
 * authorization controllers and its validation API, from Dagger providers stored at construction.
 * injectMembers null-checks the target and then fills all four fields in declaration order, while
 * each static method sets a single field. ExternalService calls the full injection from onCreate,
 * before it registers as a listener or loads its allow list, so these fields must not be read
 * earlier.
 */
public final class ExternalService_MembersInjector implements MembersInjector<ExternalService> {
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<AuthorizationController> authorizationControllerProvider;

  private final Provider<ValidateService> validateServiceProvider;

  public ExternalService_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<ValidateService> validateServiceProvider) {
    // Assert statements only check when assertions are enabled at runtime; otherwise a null
    // provider is stored and fails later when get() is called.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert validateServiceProvider != null;
    this.validateServiceProvider = validateServiceProvider;
  }

  /**
   * Same parameters and order as the constructor; it only returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ExternalService> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<ValidateService> validateServiceProvider) {
    return new ExternalService_MembersInjector(
        playbackControllerProvider,
        serviceControllerProvider,
        authorizationControllerProvider,
        validateServiceProvider);
  }

  @Override
  public void injectMembers(ExternalService instance) {
    // A null target is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws partway through, the fields written so far stay set and the rest keep
    // their old values.
    instance.playbackController = playbackControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.validateService = validateServiceProvider.get();
  }

  /**
   * No null check on instance here; by Java's assignment order get() runs first and the write then
   * throws NullPointerException if instance is null.
   */
  public static void injectPlaybackController(
      ExternalService instance, Provider<PlaybackController> playbackControllerProvider) {
    instance.playbackController = playbackControllerProvider.get();
  }

  public static void injectServiceController(
      ExternalService instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectAuthorizationController(
      ExternalService instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }

  public static void injectValidateService(
      ExternalService instance, Provider<ValidateService> validateServiceProvider) {
    instance.validateService = validateServiceProvider.get();
  }
}
