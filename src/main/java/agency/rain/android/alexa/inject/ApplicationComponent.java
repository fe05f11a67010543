/*
 * Declares the single application-wide Dagger graph. It is scoped @Singleton and built from
 * ApplicationModule, which pulls in LibraryModule and ApiAppModule. It extends LibraryComponent so
 * the same graph can also serve the library's injection points. Each inject method fills the
 * @Inject fields of one concrete class. Callers obtain the component through Injector.get() and
 * pass themselves in before reading any injected field.
 */
package agency.rain.android.alexa.inject;

import agency.rain.android.alexa.App;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.ShortcutController;
import agency.rain.android.alexa.inject.module.ApplicationModule;
import agency.rain.android.alexa.receiver.AccessReceiver;
import agency.rain.android.alexa.service.AccessService;
import agency.rain.android.alexa.service.CommandWidgetFactory;
import agency.rain.android.alexa.service.ExternalService;
import agency.rain.android.alexa.ui.activity.AcknowledgementsActivity;
import agency.rain.android.alexa.ui.activity.BaseActivity;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.activity.SplashActivity;
import agency.rain.android.alexa.ui.adapter.AlertsAdapter;
import agency.rain.android.alexa.ui.adapter.CommandListAdapter;
import agency.rain.android.alexa.ui.adapter.viewholder.AlertsViewHolder;
import agency.rain.android.alexa.ui.adapter.viewholder.CommandListViewHolder;
import agency.rain.android.alexa.ui.fragment.AlertsFragment;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.ui.fragment.ControlFragment;
import agency.rain.android.alexa.ui.fragment.InformationFragment;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.ui.fragment.SuggestionFragment;
import agency.rain.android.alexa.ui.loader.AlertListLoader;
import agency.rain.android.alexa.ui.loader.CommandTypeListLoader;
import agency.rain.android.alexa.ui.loader.PromotedListLoader;
import agency.rain.android.alexa.ui.portal.ActivityPortal;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.ui.widget.ControlWidgetProvider;
import agency.rain.android.alexa.voice.inject.LibraryComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent extends LibraryComponent {
    // Each method returns nothing and only assigns fields on the given instance, which must not be
    // null. Calling one twice reassigns the fields, and scoped bindings come back as the same
    // objects.
    void inject(App app);
    void inject(AccessController accessController);
    void inject(ShortcutController shortcutController);
    void inject(AccessReceiver accessReceiver);
    void inject(AccessService accessService);
    void inject(CommandWidgetFactory commandWidgetFactory);
    void inject(ExternalService externalService);
    void inject(AcknowledgementsActivity acknowledgementsActivity);
    // Members injection follows the parameter's declared type. Passing a MainActivity to this
    // overload would fill only BaseActivity's fields, so each class with its own @Inject fields
    // needs its own overload here.
    void inject(BaseActivity baseActivity);
    void inject(CustomCommandActivity customCommandActivity);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(SplashActivity splashActivity);
    // Adapters and view holders are injected like screens. A new field added to one of them stays
    // null until its owner calls the matching method here.
    void inject(AlertsAdapter alertsAdapter);
    void inject(CommandListAdapter commandListAdapter);
    void inject(AlertsViewHolder alertsViewHolder);
    void inject(CommandListViewHolder commandListViewHolder);
    void inject(AlertsFragment alertsFragment);
    void inject(CommandListFragment commandListFragment);
    void inject(ControlFragment controlFragment);
    void inject(InformationFragment informationFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(SuggestionFragment suggestionFragment);
    void inject(AlertListLoader alertListLoader);
    void inject(CommandTypeListLoader commandTypeListLoader);
    void inject(PromotedListLoader promotedListLoader);
    void inject(ActivityPortal activityPortal);
    void inject(CommandWidgetProvider commandWidgetProvider);
    void inject(ControlWidgetProvider controlWidgetProvider);
}
