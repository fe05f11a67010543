/*
 * Keeps a provider for each of the five injected fields of a CustomCommandActivity and writes a
 * value from each into the activity when injectMembers is called. mixpanelAPI and widgetController
 * are set only through injectMembers. The other three fields also have a static helper that sets
 * just that one field. The constructor reads no provider, so values are fetched only at injection
 * time.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.utils.KeyboardUtil;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's two fields, then CustomCommandActivity's own.
 */
public final class CustomCommandActivity_MembersInjector implements MembersInjector<CustomCommandActivity> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<WidgetController> widgetControllerProvider;
  private final Provider<CommandManager> commandManagerProvider;
  private final Provider<KeyboardUtil> keyboardUtilProvider;
  private final Provider<InternalIntents> internalIntentsProvider;

  public CustomCommandActivity_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    // Asserts check only when assertions are enabled. Without them a null provider is kept and
    // fails with a NullPointerException only when injectMembers calls get() on it.
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
    assert commandManagerProvider != null;
    this.commandManagerProvider = commandManagerProvider;
    assert keyboardUtilProvider != null;
    this.keyboardUtilProvider = keyboardUtilProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<CustomCommandActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<InternalIntents> internalIntentsProvider) {
    return new CustomCommandActivity_MembersInjector(
        mixpanelAPIProvider,
        widgetControllerProvider,
        commandManagerProvider,
        keyboardUtilProvider,
        internalIntentsProvider);
  }

  @Override
  public void injectMembers(CustomCommandActivity instance) {
    // Rejecting null first means no provider is asked for a value that could not be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call overwrites all five fields, so injecting the same activity twice replaces each
    // value with whatever the providers return the second time.
    instance.mixpanelAPI = mixpanelAPIProvider.get();
    instance.widgetController = widgetControllerProvider.get();
    instance.commandManager = commandManagerProvider.get();
    instance.keyboardUtil = keyboardUtilProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
  }

  /**
   * The static helpers skip the null check, so passing a null instance throws a
   * NullPointerException at the field write instead of the message above.
   */
  public static void injectCommandManager(
      CustomCommandActivity instance, Provider<CommandManager> commandManagerProvider) {
    instance.commandManager = commandManagerProvider.get();
  }

  public static void injectKeyboardUtil(
      CustomCommandActivity instance, Provider<KeyboardUtil> keyboardUtilProvider) {
    instance.keyboardUtil = keyboardUtilProvider.get();
  }

  public static void injectInternalIntents(
      CustomCommandActivity instance, Provider<InternalIntents> internalIntentsProvider) {
    instance.internalIntents = internalIntentsProvider.get();
  }
}
