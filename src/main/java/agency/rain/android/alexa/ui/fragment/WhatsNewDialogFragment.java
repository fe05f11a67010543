package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows what changed in this version. Opened by the user it can be dismissed like any dialog;
 * shown after an update it stays until OK is tapped.
 */
public class WhatsNewDialogFragment extends DialogFragment {

    private static final String ARGUMENT_FROM_SETTINGS = "ARGUMENT_FROM_SETTINGS";

    public static WhatsNewDialogFragment newInstance(boolean fromSettings) {
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_FROM_SETTINGS, fromSettings);

        WhatsNewDialogFragment fragment = new WhatsNewDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(getArguments().getBoolean(ARGUMENT_FROM_SETTINGS));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.whats_new, "1.3.2"))
                .setMessage(R.string.whats_new_text)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
