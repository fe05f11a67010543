/*
 * Fills the four injected fields of BaseWidgetProvider from the providers given at creation. The
 * constructor stores every provider. injectMembers writes all fields in one pass, and each static
 * helper sets one field on its own. Three fields receive the object returned by get, while
 * widgetTaskProvider receives the Provider itself, so the widget can obtain WidgetTask instances
 * later when it needs them.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.task.WidgetTask;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWidgetProvider_MembersInjector
        implements MembersInjector<BaseWidgetProvider> {
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<AuthorizationController> authorizationControllerProvider;
    private final Provider<WidgetController> widgetControllerProvider;
    private final Provider<WidgetTask> widgetTaskProvider;

    public BaseWidgetProvider_MembersInjector(
            Provider<PlaybackController> playbackControllerProvider,
            Provider<AuthorizationController> authorizationControllerProvider,
            Provider<WidgetController> widgetControllerProvider,
            Provider<WidgetTask> widgetTaskProvider) {
        // These asserts run only when the JVM has assertions enabled, so otherwise a null provider
        // shows up first when get is called during injection.
        assert playbackControllerProvider != null;
        this.playbackControllerProvider = playbackControllerProvider;
        assert authorizationControllerProvider != null;
        this.authorizationControllerProvider = authorizationControllerProvider;
        assert widgetControllerProvider != null;
        this.widgetControllerProvider = widgetControllerProvider;
        assert widgetTaskProvider != null;
        this.widgetTaskProvider = widgetTaskProvider;
    }

    public static MembersInjector<BaseWidgetProvider> create(
            Provider<PlaybackController> playbackControllerProvider,
            Provider<AuthorizationController> authorizationControllerProvider,
            Provider<WidgetController> widgetControllerProvider,
            Provider<WidgetTask> widgetTaskProvider) {
        return new BaseWidgetProvider_MembersInjector(
                playbackControllerProvider,
                authorizationControllerProvider,
                widgetControllerProvider,
                widgetTaskProvider);
    }

    @Override
    public void injectMembers(BaseWidgetProvider instance) {
        // A null instance is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.playbackController = playbackControllerProvider.get();
        instance.authorizationController = authorizationControllerProvider.get();
        instance.widgetController = widgetControllerProvider.get();
        // Unlike the three lines above, this stores the provider without calling get, so injection
        // creates no WidgetTask.
        instance.widgetTaskProvider = widgetTaskProvider;
    }

    /**
     * Each static helper calls get once per call, so whether repeated calls hand over the same
     * object depends on the provider's scope.
     */
    public static void injectPlaybackController(
            BaseWidgetProvider instance, Provider<PlaybackController> playbackControllerProvider) {
        instance.playbackController = playbackControllerProvider.get();
    }

    public static void injectAuthorizationController(
            BaseWidgetProvider instance,
            Provider<AuthorizationController> authorizationControllerProvider) {
        instance.authorizationController = authorizationControllerProvider.get();
    }

    public static void injectWidgetController(
            BaseWidgetProvider instance, Provider<WidgetController> widgetControllerProvider) {
        instance.widgetController = widgetControllerProvider.get();
    }

    public static void injectWidgetTaskProvider(
            BaseWidgetProvider instance, Provider<WidgetTask> widgetTaskProvider) {
        instance.widgetTaskProvider = widgetTaskProvider;
    }
}
