package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import butterknife.ButterKnife;

/**
 * Sets the subclass layout, binds its views and uses its R.id.toolbar as the action bar. A toolbar
 * title of 0 leaves the title unset.
 */
public abstract class ToolbarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getToolbarTitle() != 0) {
            setTitle(getToolbarTitle());
        }
    }

    @LayoutRes
    protected abstract int getLayoutResourceId();

    @StringRes
    protected abstract int getToolbarTitle();
}
