/*
 * Builds a suggestion page from a command's text and shows it through the suggestion format
 * string. A tap plays a tone and sends the raw text to PlaybackController when the network is
 * available; otherwise it shows a short snackbar. Dependencies are injected in onCreate, and the
 * view binding made in onCreateView is released in onDestroyView.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

/**
 * One page of the home screen suggestions. A tap sends the suggestion's text as a request.
 */
public class SuggestionFragment extends Fragment {

    /**
     * Key under which newInstance writes the text and getText reads it back.
     */
    private static final String ARGUMENT_TEXT = "ARGUMENT_TEXT";

    @BindView(R.id.txtSuggestion)
    TextView txtSuggestion;

    @Inject
    NetworkUtil networkUtil;
    @Inject
    PlaybackController playbackController;
    @Inject
    ToneUtil toneUtil;

    /**
     * Replaced at each onCreateView and used in the matching onDestroyView, so each view gets its
     * own unbinder.
     */
    private Unbinder unbinder;

    /**
     * Only the text is kept, in the arguments, so a page the pager re-creates shows the same
     * suggestion.
     */
    public static SuggestionFragment newInstance(Command command) {
        Bundle args = new Bundle();
        // The command object is not kept; only its text goes into the arguments.
        args.putString(ARGUMENT_TEXT, command.getText());

        SuggestionFragment fragment = new SuggestionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.get().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The stored text is the format argument, so the screen shows it inside the suggestion
        // template, while a tap sends the bare text.
        txtSuggestion.setText(getString(R.string.suggestion, getText()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls txtSuggestion and its click listener, so a fragment that outlives its
        // view keeps no reference to the destroyed view.
        unbinder.unbind();
    }

    @OnClick(R.id.txtSuggestion)
    public void onSuggestionClick() {
        // The network check comes first, so an offline tap gives only the snackbar, with no tone
        // and no request.
        if (networkUtil.isNetworkAvailable()) {
            // The tone is played before the text is sent.
            toneUtil.playDing(getActivity(), Tone.TOUCH_LISTENING_OFF);
            playbackController.sendText(getText());
        } else {
            Snackbar.make(txtSuggestion, R.string.network_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    private String getText() {
        // Depends on the arguments set in newInstance; a fragment created another way has none,
        // and this call throws.
        return getArguments().getString(ARGUMENT_TEXT);
    }
}
