/*
 * Sets the injected uiUtils field of an ActivityPortal from a Provider, either through an injector
 * instance or through the static helper. Each injection calls get on the provider, so whether two
 * portals share one UiUtils depends on how that provider is scoped.
 */
package agency.rain.android.alexa.ui.portal;

import agency.rain.android.alexa.utils.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityPortal_MembersInjector implements MembersInjector<ActivityPortal> {

    private final Provider<UiUtils> uiUtilsProvider;

    public ActivityPortal_MembersInjector(Provider<UiUtils> uiUtilsProvider) {
        assert uiUtilsProvider != null;
        this.uiUtilsProvider = uiUtilsProvider;
    }

    public static MembersInjector<ActivityPortal> create(Provider<UiUtils> uiUtilsProvider) {
        return new ActivityPortal_MembersInjector(uiUtilsProvider);
    }

    @Override
    public void injectMembers(ActivityPortal instance) {
        // A null target fails here with a clear message, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.uiUtils = uiUtilsProvider.get();
    }

    public static void injectUiUtils(ActivityPortal instance, Provider<UiUtils> uiUtilsProvider) {
        instance.uiUtils = uiUtilsProvider.get();
    }
}
