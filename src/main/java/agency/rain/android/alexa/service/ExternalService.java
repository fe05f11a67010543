/*
 * Bound service that lets other apps start or stop voice recording through a Messenger, but only
 * when the calling package is on an allow list validated by a server. On creation it injects its
 * dependencies, registers as a playback listener and loads the allow list on an io thread. Start
 * requests that arrive before the list is ready are queued by package name and replayed once it
 * loads. An allowed start request goes through a login check, then a record-permission check,
 * before the down channel is opened and recording starts. State, volume, mute, errors and an
 * unbind request are all reported as broadcasts on PLAYBACK_ACTION, one extra per broadcast.
 */
package agency.rain.android.alexa.service;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.api.ValidateService;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.response.Packages;
import agency.rain.android.alexa.response.Validated;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExternalService extends Service implements PlaybackController.PlaybackControllerListener,
        CheckLoggedInTask.OnUserLoggedInResultListener {

    /**
     * Every outgoing broadcast uses this action; receivers tell events apart by which extra is
     * present.
     */
    public static final String PLAYBACK_ACTION = "agency.rain.android.alexa.service.PLAYBACK_ACTION";

    public static final String EXTRA_STATE = "EXTRA_STATE";
    public static final String EXTRA_ERROR = "EXTRA_ERROR";
    public static final String EXTRA_VOLUME = "EXTRA_VOLUME";
    public static final String EXTRA_MUTED = "EXTRA_MUTED";
    public static final String EXTRA_UNBIND = "EXTRA_UNBIND";
    /**
     * Read from incoming messages, never sent; when the key is missing the value counts as true,
     * meaning start listening.
     */
    public static final String EXTRA_LISTEN = "EXTRA_LISTEN";

    private static final String TAG = "ExternalService";
    /**
     * Broadcast as an EXTRA_STATE value alongside the PlaybackState names, just before the allow
     * list is fetched.
     */
    private static final String STARTING = "STARTING";

    @Inject PlaybackController playbackController;
    @Inject ServiceController serviceController;
    @Inject AuthorizationController authorizationController;
    @Inject ValidateService validateService;

    /**
     * Created with the service instance, so onBind returns the same binder to every client and
     * messages run on the looper of the thread that constructs the service.
     */
    private final IncomingHandler incomingHandler = new IncomingHandler(this);
    private final Messenger messenger = new Messenger(incomingHandler);

    /**
     * allowedApps stays empty until a load returns at least one id; while it is empty, a start
     * request begins a new load unless one is still running. pendingPackageIds holds callers
     * waiting for that load.
     */
    private List<String> allowedApps = new ArrayList<>();
    private List<String> pendingPackageIds = new ArrayList<>();

    private Subscription subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.get().inject(this);
        // Registering here means playback events are broadcast from creation on, whether or not a
        // start request has arrived.
        playbackController.addPlaybackListener(this);
        // Loads the allow list eagerly with no caller, so the first real request usually finds it
        // ready.
        prepareListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playbackController.removePlaybackListener(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onStateChange(PlaybackState state) {
        sendStateEvent(state.name());
    }

    @Override
    public void onFailure(@NonNull Directive directive) {
        // Directives without an error object produce no broadcast.
        if (directive.getError() != null) {
            sendFailureEvent(directive.getError().getMessage());
        }
    }

    @Override
    public void onRecordingRelease() {
        // Do nothing
    }

    @Override
    public void onBytesRead(byte[] bytes) {
        // Do nothing
    }

    @Override
    public void onVolumeChange(int volumeLevel, int systemVolumeLevel) {
        Intent intent = new Intent(PLAYBACK_ACTION);
        intent.putExtra(EXTRA_VOLUME, volumeLevel);
        sendBroadcast(intent);
    }

    @Override
    public void onVolumeMuted(boolean muted) {
        Intent intent = new Intent(PLAYBACK_ACTION);
        intent.putExtra(EXTRA_MUTED, muted);
        sendBroadcast(intent);
    }

    @Override
    public void onUserLoggedInResult(boolean isUserLoggedIn) {
        // Not logged in: report IDLE, close the down channel, open LoginActivity in a fresh task
        // (NEW_TASK is needed to start an activity from a service context), then stop the service,
        // which also broadcasts EXTRA_UNBIND.
        if (!isUserLoggedIn) {
            sendStateEvent(PlaybackState.IDLE.name());
            serviceController.closeDownChannel(true);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            incomingHandler.stop();
        } else if (!hasRecordPermission()) {
            // Without RECORD_AUDIO permission, an internal-error directive carrying the rationale
            // text is queued on the playback controller instead of recording.
            playbackController.addAll(
                    Collections.singletonList(
                            new Directive(
                                    ErrorType.INTERNAL_ERROR,
                                    getString(R.string.rationale_record_permission),
                                    null,
                                    null)));
        } else if (!playbackController.isAudioRecording()) {
            // Nothing happens if recording is already running; otherwise the down channel is
            // opened first if needed, then recording starts.
            if (!serviceController.hasOpenDownChannel()) {
                serviceController.openDownChannel();
            }
            playbackController.startRecording();
        }
    }

    /* Private */

    private void prepareListening() { prepareListening(null); }

    /**
     * Example: a request from p while allowedApps is empty and no load runs queues p and starts a
     * load; a request from q during that load is queued too, and listen(q) does nothing because
     * the list is still empty; when the load finishes, listen() checks both p and q.
     */
    private void prepareListening(@Nullable String callingPackageId) {
        if (StringUtils.isNotEmpty(callingPackageId)) {
            pendingPackageIds.add(callingPackageId);
        }
        if (allowedApps.isEmpty() && (subscription == null || subscription.isUnsubscribed())) {
            subscription = Observable.fromCallable(this::loadPackages)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPackagesLoaded, this::onPackagesError);
        } else {
            listen(callingPackageId);
        }
    }

    private void onPackagesLoaded(List<String> packages) {
        // Unsubscribing after completion marks the subscription as unsubscribed, so a later
        // request that finds the list empty can start a new load.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // An empty result, including the empty list returned after an IOException, stops the
        // service and asks clients to unbind.
        if (packages.isEmpty()) {
            incomingHandler.stop();
        } else {
            allowedApps = packages;
            if (!pendingPackageIds.isEmpty()) {
                listen();
            } else {
                // With no caller waiting, IDLE tells clients the service is ready.
                sendStateEvent(PlaybackState.IDLE.name());
            }
        }
    }

    /**
     * The allow list stays empty after an error, so the next start request retries the load;
     * queued ids stay in place.
     */
    private void onPackagesError(Throwable throwable) {
        sendFailureEvent(throwable.getMessage());
        Log.d(TAG, throwable.getMessage(), throwable);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void listen() {
        // Recording starts if any queued id is allowed; the queue is cleared either way.
        for (String packageId : pendingPackageIds) {
            if (isAppAllowed(packageId)) {
                startRecording();
                return;
            }
        }
        pendingPackageIds.clear();
    }

    /**
     * Unlike listen(), this checks only the given caller and clears the queue only when recording
     * is started.
     */
    private void listen(@Nullable String callingPackageId) {
        if (isAppAllowed(callingPackageId)) {
            startRecording();
        }
    }

    /**
     * Recording is not started here: the login check calls back onUserLoggedInResult, which
     * chooses between the login screen, a permission error and recording.
     */
    private void startRecording() {
        pendingPackageIds.clear();
        authorizationController.checkIfUserLoggedIn(this);
    }

    /**
     * Stop requests from callers not on the list are ignored and never queued.
     */
    private void stopListening(String callingPackageId) {
        if (isAppAllowed(callingPackageId)) {
            playbackController.stopRecording();
        }
    }

    /**
     * The unbind broadcast goes out first so clients can unbind; stopSelf alone does not end a
     * service that still has bound clients.
     */
    private void stop() {
        sendUnbindService();
        stopSelf();
    }

    /* Validation */

    @WorkerThread
    private List<String> loadPackages() {
        // Runs on the io thread, so this broadcast goes out before the blocking network call.
        sendStateEvent(STARTING);

        Call<Packages> call = validateService.getValidatedPackageIds(getString(R.string.validate_service));
        try {
            Packages packages = call.execute().body();
            List<String> packageIds = new ArrayList<>();
            if (packages.hasPackageIds()) {
                // An entry is kept only when it has both dates, its start is strictly before now
                // and its end is strictly after now. For example, start yesterday and end tomorrow
                // passes, while an end equal to the current millisecond fails.
                Date currentDate = new Date(System.currentTimeMillis());
                for (Validated validated : packages.getPackageIds()) {
                    if (validated.getStartDate() != null
                            && validated.getEndDate() != null
                            && validated.getStartDate().before(currentDate)
                            && validated.getEndDate().after(currentDate)) {
                        packageIds.add(validated.getPackageId());
                    }
                }
            }
            return packageIds;
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            sendFailureEvent(exp.getMessage());
            return Collections.emptyList();
        }
    }

    /* Utils */

    private boolean isAppAllowed(@Nullable String callingPackageId) {
        // Null or empty names never match, so a uid with no package name cannot pass.
        return StringUtils.isNotEmpty(callingPackageId) && allowedApps.contains(callingPackageId);
    }

    private void sendStateEvent(String state) {
        Intent intent = new Intent(PLAYBACK_ACTION);
        intent.putExtra(EXTRA_STATE, state);
        sendBroadcast(intent);
    }

    private void sendFailureEvent(String errorMessage) {
        String message;
        // A null message, such as from an exception without one, falls back to the generic error
        // string.
        if (errorMessage == null) {
            message = getString(R.string.error);
        } else {
            message = errorMessage;
        }
        Intent intent = new Intent(PLAYBACK_ACTION);
        intent.putExtra(EXTRA_ERROR, message);
        sendBroadcast(intent);
    }

    private void sendUnbindService() {
        Intent intent = new Intent(PLAYBACK_ACTION);
        intent.putExtra(EXTRA_UNBIND, true);
        sendBroadcast(intent);
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static and holding only a soft reference, so the handler does not keep the service strongly
     * reachable.
     */
    private static class IncomingHandler extends Handler {
        private SoftReference<ExternalService> externalService;

        IncomingHandler(ExternalService externalService) {
            this.externalService = new SoftReference<>(externalService);
        }

        /**
         * Synchronized, and it clears the reference, so the service's stop runs at most once;
         * after that handleMessage sees null and ignores every message.
         */
        synchronized void stop() {
            if (externalService != null && externalService.get() != null) {
                externalService.get().stop();
                externalService = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (externalService != null && externalService.get() != null) {
                // The caller is identified by the sending uid recorded on the message, not by
                // anything in its payload.
                String callingApp = externalService.get().getPackageManager().getNameForUid(msg.sendingUid);
                if (msg.getData().getBoolean(EXTRA_LISTEN, true)) {
                    externalService.get().prepareListening(callingApp);
                } else {
                    externalService.get().stopListening(callingApp);
                }
            }
        }
    }
}
