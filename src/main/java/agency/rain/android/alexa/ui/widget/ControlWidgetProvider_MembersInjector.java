/*
 * Dagger MembersInjector that fills a ControlWidgetProvider's injected fields from four Providers
 * kept since construction. injectMembers resolves the three controllers with get() at injection
 * time, but stores the WidgetTask provider itself, so a task is obtained only when one is asked
 * for. That provider is written twice, once through a cast into BaseWidgetProvider's field and
 * once into ControlWidgetProvider's own field of the same name, because the subclass field hides
 * the base one.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.task.WidgetTask;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlWidgetProvider_MembersInjector implements MembersInjector<ControlWidgetProvider> {
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<AuthorizationController> authorizationControllerProvider;

  private final Provider<WidgetController> widgetControllerProvider;

  private final Provider<WidgetTask> widgetTaskProvider;

  public ControlWidgetProvider_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<WidgetTask> widgetTaskProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;  
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;  
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;  
    assert widgetTaskProvider != null;
    this.widgetTaskProvider = widgetTaskProvider;
  }

  public static MembersInjector<ControlWidgetProvider> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<WidgetTask> widgetTaskProvider) {  
      return new ControlWidgetProvider_MembersInjector(
          playbackControllerProvider, authorizationControllerProvider, widgetControllerProvider, widgetTaskProvider);
  }

  @Override
  public void injectMembers(ControlWidgetProvider instance) {  
    // Rejects null before any provider is called, so no dependency is resolved for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.playbackController = playbackControllerProvider.get();  
    instance.authorizationController = authorizationControllerProvider.get();  
    instance.widgetController = widgetControllerProvider.get();  
    ((BaseWidgetProvider) instance).widgetTaskProvider = widgetTaskProvider;
    injectWidgetTaskProvider(instance, widgetTaskProvider);  
  }

  /**
   * Static so the subclass field can be set without an injector instance; injectMembers reuses it.
   */
  public static void injectWidgetTaskProvider(
      ControlWidgetProvider instance, Provider<WidgetTask> widgetTaskProvider) {  
    instance.widgetTaskProvider = widgetTaskProvider;
  }
}
