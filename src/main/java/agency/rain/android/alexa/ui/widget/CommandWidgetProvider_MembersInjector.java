/*
 * Fills the inherited BaseWidgetProvider fields and CommandWidgetProvider's own fields from ten
 * providers given at creation. injectMembers writes every field in one pass. The static helpers
 * here set only the subclass's own fields, and the inherited fields have helpers on the base
 * injector. The subclass declares its own playbackController, which hides the base field of the
 * same name, so injectMembers writes both fields and calls get once for each.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.task.WidgetTask;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandWidgetProvider_MembersInjector
        implements MembersInjector<CommandWidgetProvider> {
    /**
     * The providers follow the constructor and create parameter order: the base class dependencies
     * first, then the subclass's own.
     */
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<AuthorizationController> authorizationControllerProvider;
    private final Provider<WidgetController> widgetControllerProvider;
    private final Provider<WidgetTask> widgetTaskProvider;
    private final Provider<InternalIntents> internalIntentsProvider;
    private final Provider<CommandManager> commandManagerProvider;
    private final Provider<Prefs> prefsProvider;
    private final Provider<AccessController> accessControllerProvider;
    private final Provider<NetworkUtil> networkUtilProvider;
    private final Provider<ToneUtil> toneUtilProvider;

    public CommandWidgetProvider_MembersInjector(
            Provider<PlaybackController> playbackControllerProvider,
            Provider<AuthorizationController> authorizationControllerProvider,
            Provider<WidgetController> widgetControllerProvider,
            Provider<WidgetTask> widgetTaskProvider,
            Provider<InternalIntents> internalIntentsProvider,
            Provider<CommandManager> commandManagerProvider,
            Provider<Prefs> prefsProvider,
            Provider<AccessController> accessControllerProvider,
            Provider<NetworkUtil> networkUtilProvider,
            Provider<ToneUtil> toneUtilProvider) {
        // These asserts run only when assertions are enabled, so otherwise a null provider is
        // caught only when its get is called during injection.
        assert playbackControllerProvider != null;
        this.playbackControllerProvider = playbackControllerProvider;
        assert authorizationControllerProvider != null;
        this.authorizationControllerProvider = authorizationControllerProvider;
        assert widgetControllerProvider != null;
        this.widgetControllerProvider = widgetControllerProvider;
        assert widgetTaskProvider != null;
        this.widgetTaskProvider = widgetTaskProvider;
        assert internalIntentsProvider != null;
        this.internalIntentsProvider = internalIntentsProvider;
        assert commandManagerProvider != null;
        this.commandManagerProvider = commandManagerProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert accessControllerProvider != null;
        this.accessControllerProvider = accessControllerProvider;
        assert networkUtilProvider != null;
        this.networkUtilProvider = networkUtilProvider;
        assert toneUtilProvider != null;
        this.toneUtilProvider = toneUtilProvider;
    }

    /**
     * Forwards to the constructor in the same order. Each Provider has a distinct type argument,
     * so passing the arguments in the wrong order fails to compile.
     */
    public static MembersInjector<CommandWidgetProvider> create(
            Provider<PlaybackController> playbackControllerProvider,
            Provider<AuthorizationController> authorizationControllerProvider,
            Provider<WidgetController> widgetControllerProvider,
            Provider<WidgetTask> widgetTaskProvider,
            Provider<InternalIntents> internalIntentsProvider,
            Provider<CommandManager> commandManagerProvider,
            Provider<Prefs> prefsProvider,
            Provider<AccessController> accessControllerProvider,
            Provider<NetworkUtil> networkUtilProvider,
            Provider<ToneUtil> toneUtilProvider) {
        return new CommandWidgetProvider_MembersInjector(
                playbackControllerProvider,
                authorizationControllerProvider,
                widgetControllerProvider,
                widgetTaskProvider,
                internalIntentsProvider,
                commandManagerProvider,
                prefsProvider,
                accessControllerProvider,
                networkUtilProvider,
                toneUtilProvider);
    }

    @Override
    public void injectMembers(CommandWidgetProvider instance) {
        // A null instance is rejected before any provider is called, so no field is half written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((BaseWidgetProvider) instance).playbackController = playbackControllerProvider.get();
        // These fields are declared only in the base class, so plain access reaches them without a
        // cast.
        instance.authorizationController = authorizationControllerProvider.get();
        instance.widgetController = widgetControllerProvider.get();
        // The Provider itself is stored, so no WidgetTask is created during injection.
        instance.widgetTaskProvider = widgetTaskProvider;
        instance.internalIntents = internalIntentsProvider.get();
        // A second get fills the subclass's own field, and whether it returns the same object as
        // the base field's depends on the provider's scope.
        instance.playbackController = playbackControllerProvider.get();
        instance.commandManager = commandManagerProvider.get();
        instance.prefs = prefsProvider.get();
        instance.accessController = accessControllerProvider.get();
        instance.networkUtil = networkUtilProvider.get();
        instance.toneUtil = toneUtilProvider.get();
    }

    /**
     * Each static helper calls get once and assigns one field, and it expects a non-null instance.
     */
    public static void injectInternalIntents(
            CommandWidgetProvider instance,
            Provider<InternalIntents> internalIntentsProvider) {
        instance.internalIntents = internalIntentsProvider.get();
    }

    /**
     * Sets only the subclass's playbackController, and the hidden base field is set by the base
     * injector's helper of the same name.
     */
    public static void injectPlaybackController(
            CommandWidgetProvider instance,
            Provider<PlaybackController> playbackControllerProvider) {
        instance.playbackController = playbackControllerProvider.get();
    }

    public static void injectCommandManager(
            CommandWidgetProvider instance, Provider<CommandManager> commandManagerProvider) {
        instance.commandManager = commandManagerProvider.get();
    }

    public static void injectPrefs(CommandWidgetProvider instance, Provider<Prefs> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }

    public static void injectAccessController(
            CommandWidgetProvider instance,
            Provider<AccessController> accessControllerProvider) {
        instance.accessController = accessControllerProvider.get();
    }

    public static void injectNetworkUtil(
            CommandWidgetProvider instance, Provider<NetworkUtil> networkUtilProvider) {
        instance.networkUtil = networkUtilProvider.get();
    }

    public static void injectToneUtil(
            CommandWidgetProvider instance, Provider<ToneUtil> toneUtilProvider) {
        instance.toneUtil = toneUtilProvider.get();
    }
}
