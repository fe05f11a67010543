/*
 * Checks off the main thread whether an access token can be had and reports true or false to one
 * listener; init must set the listener before execute, and each execute runs the check anew.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.AuthorizationController;

import android.support.annotation.NonNull;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signed in means an access token can be had, refreshing it if it has expired. The answer comes on
 * the main thread.
 */
public class CheckLoggedInTask {

    public interface OnUserLoggedInResultListener {
        void onUserLoggedInResult(boolean loggedIn);
    }

    @Inject
    AuthorizationController authorizationController;

    private OnUserLoggedInResultListener listener;

    @Inject
    public CheckLoggedInTask() {
    }

    public CheckLoggedInTask init(@NonNull OnUserLoggedInResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * listener::onUserLoggedInResult is bound when execute runs, so calling execute before init
     * throws a NullPointerException at once.
     */
    public void execute() {
        // An exception from the token lookup goes to the error callback and is reported as false.
        Observable.fromCallable(() -> authorizationController.getAccessTokenSync() != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onUserLoggedInResult, error -> listener.onUserLoggedInResult(false));
    }
}
