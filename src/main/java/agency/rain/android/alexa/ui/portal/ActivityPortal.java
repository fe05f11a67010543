/*
 * Holds a host activity's toolbar views and offers small operations on them: setting the title
 * text, setting the title alpha, setting the container gravity and showing or hiding the progress
 * bar. The constructor fills uiUtils from the injector. bind must run before any getter or setter,
 * because the view fields stay null until ButterKnife fills them from the activity's layout.
 * unbind releases those views when the activity goes away.
 */
package agency.rain.android.alexa.ui.portal;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.utils.UiUtils;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

public class ActivityPortal {

    @BindView(R.id.toolbarContainer)
    View toolbarContainer;
    @BindView(R.id.toolbarProgress)
    ProgressBar toolbarProgress;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Inject
    UiUtils uiUtils;

    private Unbinder unbinder;

    public ActivityPortal() {
        // Injection runs at construction, so uiUtils is ready before bind uses it to set the
        // gravity.
        Injector.get().inject(this);
    }

    public void bind(FragmentActivity activity) {
        unbinder = ButterKnife.bind(this, activity);
        // The title starts fully transparent, and callers reveal it through setTitleAlpha; for
        // example, 0.5f shows it at half strength.
        toolbarTitle.setAlpha(0f);
        uiUtils.setLayoutGravity(toolbarContainer, Gravity.CENTER);
    }

    public void unbind() {
        // The null check makes unbind do nothing if bind never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(@StringRes int stringResourceId) {
        toolbarTitle.setText(stringResourceId);
    }

    public void setTitleAlpha(float alpha) {
        toolbarTitle.setAlpha(alpha);
    }

    public void setGravity(int gravity) {
        uiUtils.setLayoutGravity(toolbarContainer, gravity);
    }

    public void toggleProgress(boolean show) {
        // GONE rather than INVISIBLE, so a hidden progress bar gives up its layout space in the
        // toolbar.
        toolbarProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
