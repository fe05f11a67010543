/*
 * Injects UiUtils in onCreate and inflates the information layout in onCreateView. Once the
 * activity exists, it takes over the toolbar title, aligns the toolbar container to the start and
 * fills in the version line. The views are bound in onActivityCreated rather than onCreateView, so
 * they are not available before that callback.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.utils.UiUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

/**
 * The drawer's information section: how to talk to the assistant, and the app version.
 */
public class InformationFragment extends Fragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbarContainer)
    View toolbarContainer;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    @Inject
    UiUtils uiUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view exists, so uiUtils is already set when onActivityCreated
        // uses it.
        Injector.get().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binds against the activity, whose window holds both the toolbar views and, by now, this
        // fragment's view.
        ButterKnife.bind(this, getActivity());
        // Alpha 1 makes the title fully opaque, whatever value it held before this screen was
        // shown.
        toolbarTitle.setAlpha(1);
        uiUtils.setLayoutGravity(toolbarContainer, Gravity.START);
        toolbarTitle.setText(R.string.information);
        // The version number is passed as the format argument of the version string resource.
        txtVersion.setText(getString(R.string.version, "1.3.2"));
    }
}
