package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.Acknowledgement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.recyclerext.adapter.viewholder.ClickableViewHolder;

public class AcknowledgementViewHolder extends ClickableViewHolder {

    @BindView(R.id.library_name)
    TextView libraryName;
    @BindView(R.id.copyright_info)
    TextView copyrightInfo;
    @BindView(R.id.licenseInfo)
    TextView licenseInfo;

    public static AcknowledgementViewHolder newInstance(ViewGroup parent, OnClickListener clickListener) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_acknowledgement, parent, false);
        return new AcknowledgementViewHolder(v, clickListener);
    }

    /**
     * Private, so rows are built only through newInstance, which supplies the inflated view.
     */
    private AcknowledgementViewHolder(View itemView, OnClickListener onClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setOnClickListener(onClickListener);
    }

    public void bind(Acknowledgement acknowledgement) {
        libraryName.setText(acknowledgement.getLibraryName());
        copyrightInfo.setText(acknowledgement.getCopyrightInfo());
        // Only the license title is shown, and bind expects getLicense to return a non-null value.
        licenseInfo.setText(acknowledgement.getLicense().getLicenseTitle());
    }
}
