package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.License;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Shows the title and full text of the License passed as "EXTRA_LICENSE".
 */
public class LicenseActivity extends ToolbarActivity {

    @BindView(R.id.txtLicense)
    TextView txtLicense;

    private License license;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which asks getToolbarTitle for the license title.
        license = (License) getIntent().getSerializableExtra("EXTRA_LICENSE");
        super.onCreate(savedInstanceState);
        txtLicense.setText(license.getLicenseText());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_license;
    }

    @Override
    protected int getToolbarTitle() {
        return license.getLicenseTitle();
    }
}
