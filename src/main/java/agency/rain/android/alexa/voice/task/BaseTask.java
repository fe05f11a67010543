package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.util.Log;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs doInBackground on the io scheduler, whose threads are not shared one at a time as
 * AsyncTask's are, so the long-lived down channel holds up no other task. The result, or the error,
 * is handed over on the main thread.
 */
public abstract class BaseTask<T> {
    private static final String TAG = "BaseTask";

    @Inject
    AuthorizationController authorizationController;

    @Inject
    PlaybackController playbackController;

    public void execute() {
        Observable.fromCallable(this::doInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostExecute, this::onError);
    }

    @WorkerThread
    protected abstract T doInBackground() throws Exception;

    @MainThread
    protected abstract void onPostExecute(T result);

    @MainThread
    protected void onError(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
