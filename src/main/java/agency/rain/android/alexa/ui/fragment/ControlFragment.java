/*
 * Runs the main voice screen: touching the LED ring starts audio recording on an IO thread, and
 * releasing it either cancels (short tap) or stops the recording. PlaybackController callbacks
 * drive the ring mode, the toolbar title fade and the glow size, and the microphone bytes scale
 * the glow while listening. A loader fills a suggestion pager with promoted commands, which
 * rotates once a minute while the fragment is resumed. onStart asks for the microphone permission,
 * begins recognition and watches the charging state to keep the screen on, and onStop undoes each
 * of these steps.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.ui.adapter.SuggestionsPagerAdapter;
import agency.rain.android.alexa.ui.loader.PromotedListLoader;
import agency.rain.android.alexa.ui.portal.ActivityPortal;
import agency.rain.android.alexa.ui.widget.LedRing;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.rd.PageIndicatorView;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.dbtools.android.domain.DBToolsTableChangeListener;
import org.dbtools.android.domain.DatabaseTableChange;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ControlFragment extends Fragment implements PlaybackController.PlaybackControllerListener,
        PlaybackController.PlaybackListeningListener, LoaderManager.LoaderCallbacks<List<Command>>,
        DBToolsTableChangeListener {

    public static final String TAG = "ControlFragment";
    private static final String ALPHA = "alpha";
    /**
     * Release within this many milliseconds of ACTION_DOWN counts as a tap and cancels the
     * request. For example, down at t and up at t+500 cancels, while up at t+900 stops the
     * recording and sends it.
     */
    private static final long TAP_TIME = 750;
    /**
     * 60000 ms, so the suggestion pager advances once a minute.
     */
    private static final long SUGGESTION_LENGTH = 60000;
    /**
     * Screens shorter than 500 dp hide the suggestion area so the ring has room.
     */
    private static final int MIN_HEIGHT_DP = 500;
    private static final int PERMISSION_REQUEST_RECORD_AUDIO = 100;
    private static final int REQUEST_SHOW_SETTINGS = 101;
    /**
     * The same id is passed to beginRecognition and stopRecognition so the two calls pair up.
     */
    private static final int RECOGNIZER_AUTH_ID = 2;
    /**
     * 32767 is the largest positive signed 16-bit value, so a sample divided by it falls roughly
     * in -1..1.
     */
    private static final double AMP_ADJUST = 32767.0;
    private static final int AMP_BYTE = 0xFF;
    private static final int AMP_BYTE_SHIFT = 8;

    @BindView(R.id.ledRing)
    LedRing ledRing;
    @BindView(R.id.ledGlow)
    View ledGlow;
    @BindView(R.id.recordFrame)
    View recordFrame;
    @BindView(R.id.txtTry)
    TextView txtTry;
    @BindView(R.id.pagerIndicator)
    PageIndicatorView pagerIndicator;
    @BindView(R.id.containerPermission)
    View containerPermission;
    @BindView(R.id.pagerSuggestions)
    ViewPager pagerSuggestions;
    @BindView(R.id.suggestion)
    View suggestion;

    private Unbinder unbinder;

    @Inject
    AnalyticsController analyticsController;
    @Inject
    PlaybackController playbackController;
    @Inject
    RecognizerController recognizerController;
    @Inject
    ServiceController serviceController;
    @Inject
    CommandManager commandManager;
    @Inject
    ExternalIntents externalIntents;
    @Inject
    AppPrefs appPrefs;
    @Inject
    UiUtils uiUtils;
    @Inject
    ToneUtil toneUtil;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    EventUtil eventUtil;

    private ObjectAnimator textFade;
    private ObjectAnimator suggestionFade;
    private ActivityPortal activityPortal = new ActivityPortal();
    private SuggestionsPagerAdapter suggestionsPagerAdapter;
    /**
     * Non-null and still subscribed while a recording start is in flight. This guards
     * handleOnRecord against a second start and tells ACTION_UP that a release must be handled.
     */
    private Subscription recordSubscription;

    /**
     * The last state applied to the views. onStateChange ignores repeats of it, and handleOnRecord
     * sets it directly.
     */
    private PlaybackState currentState = PlaybackState.IDLE;
    private long timestamp;
    /**
     * True from ACTION_DOWN until ACTION_UP. onRecordingRelease, onPreListening and stopRecording
     * read it to tell a held ring from other recording starts.
     */
    private boolean recordButtonPressed = false;
    /**
     * Stays null until the first non-empty load. The rotation and onConfigurationChanged check it
     * before acting.
     */
    private List<Command> commandList;
    /**
     * Bound to the main looper, so suggestionRunnable can touch the pager directly.
     */
    private Handler suggestionHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in checkIfCharging() and unregistered in onStop.
     */
    private BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfCharging(intent);
        }
    };

    private Runnable suggestionRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps at the end, then re-posts itself. With 3 pages the order
            // is 0, 1, 2, 0. The rotation stops once the views are unbound or fewer than two
            // commands exist.
            if (pagerSuggestions != null && commandList != null && commandList.size() > 1) {
                int current = pagerSuggestions.getCurrentItem();
                int position = (current < suggestionsPagerAdapter.getCount() - 1) ? current + 1 : 0;
                pagerSuggestions.setCurrentItem(position, true);
                suggestionHandler.postDelayed(this, SUGGESTION_LENGTH);
            } else {
                suggestionHandler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields before any later lifecycle method uses them.
        Injector.get().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control, container, false);

        // Kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The portal gives access to the toolbar title, which initAnimators and setLedRingMode
        // both use.
        activityPortal.bind(getActivity());

        // Set the glow to a minimum size
        GradientDrawable glow = (GradientDrawable) ledGlow.getBackground();
        // The glow starts at its minimum radius. setGlowScale later only scales the view.
        glow.setGradientRadius((int) getResources().getDimension(R.dimen.glow_minimum));
        ledGlow.setVisibility(View.VISIBLE);

        suggestionsPagerAdapter = new SuggestionsPagerAdapter(getChildFragmentManager());
        pagerSuggestions.setAdapter(suggestionsPagerAdapter);

        // initAnimators must run before the following onStateChange call, because setLedRingMode
        // starts textFade. Since currentState starts as IDLE, an IDLE controller causes no change
        // here.
        playbackController.addPlaybackListener(this);
        initAnimators();

        // Initial default mode
        onStateChange(playbackController.getCurrentState());

        // Show connectivity error on start if needed
        if (!networkUtil.isNetworkAvailable()) {
            Snackbar.make(recordFrame, R.string.network_error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the settings screen hides the permission panel whatever the result code.
        // onStart then checks the permission again.
        if (requestCode == REQUEST_SHOW_SETTINGS) {
            showPermissionView(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting the loader on each resume refreshes the suggestions, and onLoadFinished
        // restarts the rotation.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation while the fragment is paused. It is posted again only when the next
        // load finishes.
        suggestionHandler.removeCallbacks(suggestionRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean hasRecordPermission = hasRecordPermission();

        // With the permission granted, the keep-screen-on check and recognition start at once.
        // Otherwise the request's answer arrives in onRequestPermissionsResult, which repeats
        // these steps.
        if (hasRecordPermission) {
            checkIfCharging();
            recognizerController.beginRecognition(RECOGNIZER_AUTH_ID);
        }

        if (!hasRecordPermission) {
            requestRecordPermission();
        } else if (appPrefs.getShowLocationSettingDialog()) {
            showLocationSettingDialog();
        }

        // Both listeners are added here and removed in onStop, so they are active only while the
        // fragment is started.
        commandManager.addTableChangeListener(this);
        playbackController.addListeningListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Short screens hide the suggestion at once, and tall ones fade it back in only if
        // commands are loaded. For example, a landscape height of 360 dp sets alpha to 0.
        if (newConfig.screenHeightDp < MIN_HEIGHT_DP && suggestion.getAlpha() > 0f) {
            suggestion.setAlpha(0f);
        } else if (newConfig.screenHeightDp >= MIN_HEIGHT_DP && suggestion.getAlpha() < 1f
                && commandList != null && !commandList.isEmpty()) {
            animateSuggestion();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops any keep-screen-on flag that checkIfCharging set.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered. That happens when the permission was missing and checkIfCharging never
            // ran, so the exception is logged and ignored.
            getActivity().unregisterReceiver(powerReceiver);
        } catch (IllegalArgumentException exp) {
            Log.d(TAG, exp.getMessage(), exp);
        }

        recognizerController.stopRecognition(RECOGNIZER_AUTH_ID);
        commandManager.removeTableChangeListener(this);
        playbackController.removeListeningListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // On denial, the rationale dialog is shown if the platform asks for one, otherwise the
        // panel with the settings button. Any other non-empty result, including a grant, shows the
        // location dialog while the pref is set.
        if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.RECORD_AUDIO)) {
                showRationaleDialog();
            } else {
                showPermissionView(true);
            }
        } else if (grantResults.length > 0 && appPrefs.getShowLocationSettingDialog()) {
            showLocationSettingDialog();
        }

        // On a grant, the record frame comes back if the panel had hidden it, and the same steps
        // as in onStart run.
        if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (recordFrame.getVisibility() == View.GONE) {
                    showPermissionView(false);
                }
                checkIfCharging();
                recognizerController.beginRecognition(RECOGNIZER_AUTH_ID);
            }
        }
    }

    @OnClick(R.id.btnAllowMic)
    public void onMicrophonePermissionClick() {
        // The settings screen returns through onActivityResult with REQUEST_SHOW_SETTINGS.
        externalIntents.goToSettings(this, REQUEST_SHOW_SETTINGS);
    }

    @OnTouch(R.id.ledRing)
    public boolean onRecordClick(View view, MotionEvent event) {
        boolean consume = true;
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this listener.
        // All other actions return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time and flag are recorded even without network, so ACTION_UP always
                // clears the flag.
                timestamp = System.currentTimeMillis();
                recordButtonPressed = true;

                if (networkUtil.isNetworkAvailable()) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    if (!hasRecordPermission()) {
                        requestRecordPermission();
                    } else {
                        handleOnRecord();
                    }
                } else {
                    Snackbar.make(recordFrame, R.string.network_error, Snackbar.LENGTH_SHORT).show();
                }

                break;
            case MotionEvent.ACTION_UP:
                // Acts only if recording is running or its start is still pending on the IO
                // thread. It then picks cancel for a tap or stop for a hold, by comparing against
                // TAP_TIME.
                if (playbackController.isAudioRecording() || (recordSubscription != null && !recordSubscription.isUnsubscribed())) {
                    analyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_RECORD_BUTTON);

                    if ((System.currentTimeMillis() - timestamp) < TAP_TIME) {
                        playbackController.cancelRequest();
                    } else {
                        playbackController.stopRecording();
                        setGlowScale(1f);
                    }
                }
                recordButtonPressed = false;
                // Falls through: every event other than ACTION_DOWN is not consumed
            default:
                consume = false;
        }
        return consume;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the playback listener added in onActivityCreated. After unbind, the bound view
        // fields are null, which is why setLedRingMode and setGlowScale check for null.
        if (playbackController != null) {
            playbackController.removePlaybackListener(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (activityPortal != null) {
            activityPortal.unbind();
        }
    }

    @Override
    public synchronized void onStateChange(PlaybackState state) {
        if (state != currentState) {
            currentState = state;
            getActivity().runOnUiThread(() -> setLedRingMode(currentState));
        }
    }

    @Override
    public void onFailure(@NonNull Directive error) {
        // An error is shown only when it carries both a code and an error body.
        if (error.getCode() != null && error.getError() != null) {
            getActivity().runOnUiThread(() ->
                    uiUtils.showError(getActivity(), recordFrame, error.getCode(), error.getError().getMessage()));
        }
    }

    @Override
    public void onBytesRead(byte[] data) {
        // Finds the peak of 16-bit little-endian samples. For bytes 0x00,0x40 the sample is
        // 0x40<<8 = 16384, amp is about 0.5 and gain about 1.5. Negative samples never raise the
        // maximum, which starts at 0, so gain is at least 1. An odd trailing byte is skipped by
        // the length-1 bound.
        if (data.length != 0 && getActivity() != null) {
            double amp = 0d;
            // Samples are 16-bit little-endian
            for (int i = 0; i < data.length - 1; i += 2) {
                int lowByte = data[i] & AMP_BYTE;
                int highByte = data[i + 1] << AMP_BYTE_SHIFT;
                int sample = highByte | lowByte;
                amp = Math.max(amp, sample / AMP_ADJUST);
            }
            float gain = 1f + (float) amp;
            getActivity().runOnUiThread(() -> {
                // The glow grows only while LISTENING. In any other state it snaps back to normal
                // size.
                if (playbackController.getCurrentState() != PlaybackState.LISTENING) {
                    setGlowScale(1f);
                } else {
                    setGlowScale(gain);
                }
            });
        }
    }

    @Override
    public void onVolumeChange(int volumeProgress, int volume) {
        // The message is formatted with volumeProgress.
        Snackbar.make(recordFrame, getString(R.string.volume_change, volumeProgress), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onVolumeMuted(boolean isMuted) {
        Snackbar.make(recordFrame, isMuted ? R.string.volume_muted : R.string.volume_unmuted, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordingRelease() {
        // If the controller ends the recording while the ring is still held, the recording is
        // stopped here and the glow reset. After a lift, the ACTION_UP branch already handled it.
        if (recordButtonPressed) {
            playbackController.stopRecording();
            setGlowScale(1f);
        }
    }

    @Override
    public Loader<List<Command>> onCreateLoader(int id, Bundle args) {
        // Id 0 comes from loadData. The loader provides the promoted command list.
        return new PromotedListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<Command>> loader, List<Command> data) {
        // A null or empty result leaves the current suggestions and any running rotation
        // untouched.
        if (data != null && !data.isEmpty()) {
            suggestionsPagerAdapter.setSuggestions(data);
            pagerIndicator.setViewPager(pagerSuggestions);
            commandList = data;

            if (getResources().getConfiguration().screenHeightDp >= MIN_HEIGHT_DP) {
                animateSuggestion();
            }

            // Starts rotation one full SUGGESTION_LENGTH after the data arrives, in place of any
            // rotation already running.
            suggestionHandler.removeCallbacks(suggestionRunnable);
            suggestionHandler.postDelayed(suggestionRunnable, SUGGESTION_LENGTH);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Command>> loader) {
    }

    @Override
    public void onTableChange(DatabaseTableChange tableChange) {
        // Only bulk table changes trigger a reload. Single-row changes are ignored.
        if (tableChange.isBulkOperation()) {
            loadData();
        }
    }

    @Override
    public void onPreListening() {
        // The listening tone plays only for starts not made by touch, because startRecording plays
        // its own tone first.
        if (!recordButtonPressed) {
            toneUtil.playDing(getActivity(), Tone.TOUCH_LISTENING_ON);
        }
    }

    @Override
    public void onPostListening() {
        toneUtil.playDing(getActivity(), Tone.TOUCH_LISTENING_OFF);
    }

    private void handleOnRecord() {
        // A start already pending is not repeated. The ring switches to LISTENING at once, and the
        // cached state makes a later LISTENING callback from the controller a no-op.
        if (recordSubscription == null || recordSubscription.isUnsubscribed()) {
            currentState = PlaybackState.LISTENING;
            setLedRingMode(currentState);

            // startRecording runs on the IO scheduler. Completion runs stopRecording and failure
            // runs errorRecording, both on the main thread.
            recordSubscription = Observable.fromCallable(this::startRecording)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obj -> stopRecording(), error -> errorRecording());
        }
    }

    @WorkerThread
    private Void startRecording() throws IOException {
        toneUtil.playDing(getActivity(), Tone.TOUCH_LISTENING_ON);
        playbackController.startRecording(true);
        return null;
    }

    private void stopRecording() {
        // If the finger was lifted before the start finished and the controller is still
        // recording, the request is cancelled. Unsubscribing marks the start done so the next
        // touch can begin again.
        if (!recordButtonPressed && playbackController.isAudioRecording()) {
            playbackController.cancelRequest();
        }

        if (recordSubscription != null) {
            recordSubscription.unsubscribe();
        }
    }

    private void errorRecording() {
        // A failed start cancels the request and releases the subscription, so the next touch may
        // try again.
        playbackController.cancelRequest();

        if (recordSubscription != null) {
            recordSubscription.unsubscribe();
        }
    }

    private boolean isRecordSubscriptionUnSubscribed() {
        return (recordSubscription == null || recordSubscription.isUnsubscribed());
    }

    /**
     * The toolbar title changes only when it exists, but the ring mode is always applied.
     * LISTENING and THINKING fade the title in. Other states fade it out and reset the glow.
     */
    private synchronized void setLedRingMode(PlaybackState mode) {
        if (ledRing != null) {
            if (activityPortal.getToolbarTitle() != null) {
                switch (mode) {
                    case LISTENING:
                        activityPortal.setToolbarTitle(R.string.listening);
                        animateTitle(1f);
                        break;
                    case THINKING:
                        activityPortal.setToolbarTitle(R.string.thinking);
                        animateTitle(1f);
                        break;
                    default:
                        animateTitle(0f);
                        setGlowScale(1f);
                }
            }

            ledRing.setMode(mode);
        }
    }

    private void animateTitle(float alpha) {
        // The fade starts from the current alpha, so an interrupted fade continues without a jump.
        textFade.setFloatValues(activityPortal.getToolbarTitle().getAlpha(), alpha);
        textFade.start();
    }

    private void animateSuggestion() {
        suggestionFade.setFloatValues(suggestion.getAlpha(), 1f);
        suggestionFade.start();
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestRecordPermission() {
        // The answer arrives in onRequestPermissionsResult with PERMISSION_REQUEST_RECORD_AUDIO.
        requestPermissions(new String[]{
                Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_RECORD_AUDIO);
    }

    private void setGlowScale(float amp) {
        if (ledGlow != null) {
            ledGlow.setScaleX(amp);
            ledGlow.setScaleY(amp);
        }
    }

    private void showRationaleDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.record_permission)
                .setMessage(getString(R.string.rationale_record_permission))
                .setPositiveButton(R.string.ok, (dialog, which) -> requestRecordPermission())
                .setNegativeButton(R.string.no_thanks, (dialog, which) -> showPermissionView(true))
                .show();
    }

    private void showPermissionView(boolean show) {
        // The permission panel and the record frame are shown one at a time, never both.
        containerPermission.setVisibility(show ? View.VISIBLE : View.GONE);
        recordFrame.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void showLocationSettingDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.location_setting_dialog_title)
                .setMessage(R.string.location_setting_dialog_message)
                .setPositiveButton(R.string.take_me_there,
                        (dialog, which) -> {
                            goToAlexaCompanionApp();
                            // Either button clears the pref, so this dialog is shown until the
                            // user answers it once.
                            appPrefs.saveShowLocationSettingDialog(false);
                        })
                .setNegativeButton(R.string.not_now,
                        (dialog, which) -> appPrefs.saveShowLocationSettingDialog(false))
                .show();
    }

    private void goToAlexaCompanionApp() {
        externalIntents.goToAlexaCompanion(getActivity());
        analyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_ALEXA_APP_BUTTON);
    }

    private void checkIfCharging() {
        // Registering a null receiver returns the current sticky battery intent without
        // registering anything. powerReceiver is then registered for connect and disconnect
        // broadcasts.
        Intent intent = getActivity().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        checkIfCharging(intent);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        getActivity().registerReceiver(powerReceiver, filter);
    }

    private void checkIfCharging(Intent intent) {
        if (intent != null) {
            // A missing status reads as -1. Only CHARGING and FULL keep the screen on, and every
            // other value clears the flag.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            if (charging) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private void initAnimators() {
        textFade = ObjectAnimator.ofFloat(activityPortal.getToolbarTitle(), ALPHA,
                new float[]{activityPortal.getToolbarTitle().getAlpha(), 0f});

        // The suggestion fades in over 1000 ms. Both animators get fresh start values each time
        // they run.
        suggestionFade = ObjectAnimator.ofFloat(suggestion, ALPHA,
                new float[]{suggestion.getAlpha(), 1f});
        suggestionFade.setDuration(1000);
    }

    private void loadData() {
        // restartLoader drops any existing loader with id 0, so each call runs a fresh query.
        getLoaderManager().restartLoader(0, null, this);
    }
}
