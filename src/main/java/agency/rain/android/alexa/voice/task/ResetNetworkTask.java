package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.ServiceController;

import javax.inject.Inject;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Closes the down channel and drops the pooled connections, so that the next requests, and the
 * reopened channel if asked for, connect afresh (for example to a new endpoint).
 */
public class ResetNetworkTask {

    @Inject
    ServiceController serviceController;

    private boolean reOpenDownChannel;

    @Inject
    public ResetNetworkTask() {
    }

    public ResetNetworkTask init(boolean reOpenDownChannel) {
        this.reOpenDownChannel = reOpenDownChannel;
        return this;
    }

    public void execute() {
        serviceController.closeDownChannel(true);
        Completable.fromAction(serviceController::evictEventConnections)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (reOpenDownChannel) {
                        serviceController.openDownChannel();
                    }
                });
    }
}
