/*
 * Sends events to the service one at a time, manages a single down channel, and pings on a timer
 * while there is no activity. sendEvent drops queued duplicates and adds the event to a queue.
 * checkNextEvent starts a SendEventTask for the head only when no event is current, and the next
 * event is released only when moveOntoNextEvent is called with that same event. The constructor
 * starts a sixty-second ping timer, and each event, audio or text send, and each new down channel,
 * restarts it. Results reach registered listeners through onEventServiceComplete. The methods that
 * touch currentEvent, the queue and the timer are synchronized on this instance.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.inject.module.ApiModule;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;
import agency.rain.android.alexa.voice.task.DownChannelTask;
import agency.rain.android.alexa.voice.task.PingTask;
import agency.rain.android.alexa.voice.task.SendAudioTask;
import agency.rain.android.alexa.voice.task.SendEventTask;
import agency.rain.android.alexa.voice.task.SendTextTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Singleton scope means everything that receives it from the same component shares one event
 * queue, one down channel and one ping timer.
 */
@Singleton
public class ServiceController {

    private static final String TAG = "ServiceController";

    /**
     * 60000 milliseconds, used both as the first delay and as the repeat period of the ping task.
     */
    private static final long PING_DELAY = 1000 * 60;

    /**
     * Replaced on every reset, because a cancelled Timer throws IllegalStateException if anything
     * is scheduled on it again.
     */
    private Timer pingTimer;

    public interface ServiceControllerListener {
        void onEventSuccess(@NonNull Event event);
        void onEventFailed(@Nullable Directive exception);
    }

    /**
     * The event whose SendEventTask is in flight, or null. While it is non-null, checkNextEvent
     * starts nothing.
     */
    private Event currentEvent;
    private ConcurrentLinkedQueue<Event> events;

    private List<ServiceControllerListener> listeners = new ArrayList<>();

    private Provider<SendAudioTask> sendAudioTaskProvider;
    private Provider<SendEventTask> sendEventTaskProvider;
    private Provider<SendTextTask> sendTextTaskProvider;
    private Provider<PingTask> pingTaskProvider;
    private Provider<DownChannelTask> downChannelTaskProvider;
    private OkHttpClient eventClient;
    private EventUtil eventUtil;

    /**
     * Non-null while a down channel task is held. startDownChannel checks it so a second channel
     * is never started.
     */
    private DownChannelTask currentChannel;

    /**
     * Posts to the main looper, so a delayed open runs startDownChannel on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field because removeCallbacks matches by reference. A fresh this::startDownChannel
     * would be a different object, and a pending open could not be cancelled.
     */
    private Runnable startDownChannelRunnable = this::startDownChannel;

    @Inject
    public ServiceController(Provider<SendAudioTask> sendAudioTaskProvider,
                             Provider<SendEventTask> sendEventTaskProvider,
                             Provider<SendTextTask> sendTextTaskProvider,
                             Provider<PingTask> pingTaskProvider,
                             Provider<DownChannelTask> downChannelTaskProvider,
                             @Named(ApiModule.EVENT_SERVICE_CLIENT) OkHttpClient eventClient,
                             EventUtil eventUtil) {
        this.events = new ConcurrentLinkedQueue<>();

        this.sendAudioTaskProvider = sendAudioTaskProvider;
        this.sendEventTaskProvider = sendEventTaskProvider;
        this.sendTextTaskProvider = sendTextTaskProvider;
        this.pingTaskProvider = pingTaskProvider;
        this.downChannelTaskProvider = downChannelTaskProvider;
        this.eventClient = eventClient;
        this.eventUtil = eventUtil;

        // The ping timer starts as soon as the controller exists, before any channel is open.
        resetPingTimer();
    }

    public void closeDownChannel() {
        closeDownChannel(false);
    }

    /**
     * Pending delayed opens are cancelled first, so an earlier post cannot reopen the channel
     * after this close. State is cleared only when closeConnection returns true; otherwise the
     * channel stays current and the pings keep running.
     */
    public void closeDownChannel(boolean force) {
        handler.removeCallbacks(startDownChannelRunnable);
        if (currentChannel != null && currentChannel.closeConnection(force)) {
            stopPingTimer();
            currentChannel = null;
        }
    }

    public void openDownChannel() {
        openDownChannel(0L);
    }

    /**
     * A positive delay defers the start to the main thread. Zero or a negative value starts it at
     * once on the calling thread. In both cases nothing happens if a channel is already current.
     */
    public void openDownChannel(long delay) {
        if (delay > 0) {
            handler.postDelayed(startDownChannelRunnable, delay);
        } else {
            startDownChannel();
        }
    }

    /**
     * Resetting first pushes the next ping a full minute past this send. The task is executed
     * directly and bypasses the event queue.
     */
    public void sendAudioRequest(@NonNull AudioRecordDataRequest request, @NonNull Event event) {
        resetPingTimer();
        sendAudioTaskProvider.get().init(request, event).execute();
    }

    public void sendTextRequest(@NonNull String text, @NonNull Event event) {
        resetPingTimer();
        sendTextTaskProvider.get().init(text, event).execute();
    }

    /**
     * Builds the settings update from the locale's BCP 47 tag, such as en-US, and queues it like
     * any other event.
     */
    public void sendLocaleSettingEvent(Locale locale, boolean checkListeners) {
        sendEvent(eventUtil.getSettingsUpdatedEvent(Event.LOCALE_SETTING, locale.toLanguageTag()), checkListeners);
    }

    /**
     * Defaults checkListeners to false.
     */
    public void sendEvent(@NonNull Event event) {
        sendEvent(event, false);
    }

    public synchronized void sendEvent(@NonNull Event event, boolean checkListeners) {
        resetPingTimer();
        event.setNotifyListeners(checkListeners);
        // drop queued events with the same name and token before enqueueing this one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Collection.removeIf exists only from API level 24, so older devices use
            // removeDuplicateEvents for the same effect.
            events.removeIf(testEvent -> compareEvents(testEvent, event));
        } else {
            removeDuplicateEvents(event);
        }
        // Duplicate removal only looks at queued events. A duplicate of the in-flight event is
        // therefore still queued and sent after it.
        events.add(event);
        // Starts this event at once only if nothing is current. Otherwise it waits until
        // moveOntoNextEvent frees the slot.
        checkNextEvent();
    }

    /**
     * When the ping timer triggers it, this runs on the Timer's thread. It does not reset the
     * timer itself.
     */
    public void sendPing() {
        pingTaskProvider.get().execute();
    }

    public boolean hasOpenDownChannel() {
        return currentChannel != null;
    }

    /**
     * A null directive sends nothing. For a PLAY directive, the activity selects the matching
     * playback event, and any other activity counts as started. For other directives, STOPPED,
     * PAUSED and FINISHED become speech finished and the rest speech started, and the offset is
     * not used. A null playerActivity throws NullPointerException at the switch.
     */
    public void sendPlaybackEvent(Directive directive, long offsetInMilliseconds, PlayerActivity playerActivity) {
        if (directive != null) {
            Event event;
            if (directive.getName() == Name.PLAY) {
                switch (playerActivity) {
                    case STOPPED:
                        event = eventUtil.getPlaybackStoppedEvent(directive.getToken(), offsetInMilliseconds);
                        break;
                    case PAUSED:
                        event = eventUtil.getPlaybackPausedEvent(directive.getToken(), offsetInMilliseconds);
                        break;
                    case RESUMED:
                        event = eventUtil.getPlaybackResumedEvent(directive.getToken(), offsetInMilliseconds);
                        break;
                    case FINISHED:
                        event = eventUtil.getPlaybackFinishedEvent(directive.getToken(), offsetInMilliseconds);
                        break;
                    default:
                        event = eventUtil.getPlaybackStartedEvent(directive.getToken(), offsetInMilliseconds);
                        break;
                }
            } else {
                switch (playerActivity) {
                    case STOPPED:
                    case PAUSED:
                    case FINISHED:
                        event = eventUtil.getSpeechFinishedEvent(directive.getToken());
                        break;
                    default:
                        event = eventUtil.getSpeechStartedEvent(directive.getToken());
                        break;
                }
            }
            sendEvent(event);
        }
    }

    /**
     * Recreates the list if it is null. A listener already present by equals is skipped, so
     * registering the same object twice notifies it only once.
     */
    public void addServiceListener(ServiceControllerListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeServiceListener(ServiceControllerListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * A null directive calls onEventSuccess on each listener; otherwise onEventFailed is called
     * with that directive. Null entries in the list are skipped.
     */
    public void onEventServiceComplete(Event event, @Nullable Directive exception) {
        for (ServiceControllerListener listener : listeners) {
            if (listener != null) {
                if (exception == null) {
                    listener.onEventSuccess(event);
                } else {
                    listener.onEventFailed(exception);
                }
            }
        }
    }

    /**
     * Clears currentEvent only for the identical object, so a completion for some other event
     * leaves the in-flight one in place. checkNextEvent runs in either case.
     */
    public synchronized void moveOntoNextEvent(Event event) {
        if (event == currentEvent) {
            currentEvent = null;
        }
        checkNextEvent();
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    @WorkerThread
    public void evictEventConnections() {
        // evictAll closes and removes the event client's idle pooled connections.
        if (eventClient.connectionPool() != null) {
            eventClient.connectionPool().evictAll();
        }
    }

    private void startDownChannel() {
        if (currentChannel == null) {
            resetPingTimer();
            // init(this) gives the task this controller; its return value is stored as the current
            // channel and then executed.
            currentChannel = downChannelTaskProvider.get().init(this);
            currentChannel.execute();
        }
    }

    /**
     * cancel stops future runs and purge drops cancelled tasks. The field keeps the dead Timer
     * until resetPingTimer replaces it.
     */
    private synchronized void stopPingTimer() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer.purge();
        }
    }

    /**
     * Cancels the old Timer and schedules a new one. Pings then first fire one PING_DELAY after
     * the latest reset and repeat every PING_DELAY after that. If schedule throws
     * IllegalStateException, the exception is logged and that Timer is left without a task.
     */
    private synchronized void resetPingTimer() {
        try {
            stopPingTimer();
            pingTimer = new Timer();
            pingTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    sendPing();
                }
            }, PING_DELAY, PING_DELAY);
        } catch (IllegalStateException exp) {
            Log.d(TAG, exp.getMessage(), exp);
        }
    }

    /**
     * Names are compared by reference and tokens ignoring case. Two events with the same name and
     * tokens abc and ABC count as duplicates.
     */
    private boolean compareEvents(Event event1, Event event2) {
        return event1.getName() == event2.getName() && event1.getToken().equalsIgnoreCase(event2.getToken());
    }

    /**
     * Polls only when nothing is current. On an empty queue currentEvent stays null, so the next
     * sendEvent starts its event at once.
     */
    private synchronized void checkNextEvent() {
        if (currentEvent == null) {
            currentEvent = events.poll();
            if (currentEvent != null) {
                sendEventTaskProvider.get().init(currentEvent).execute();
            }
        }
    }

    /**
     * Collects the matches first and removes them afterwards in one removeAll call, giving the
     * same result as the removeIf branch on devices below API 24.
     */
    private synchronized void removeDuplicateEvents(Event event) {
        List<Event> eventRemoval = new ArrayList<>();
        for (Event peek : events) {
            if (peek != null && compareEvents(peek, event)) {
                eventRemoval.add(peek);
            }
        }
        events.removeAll(eventRemoval);
    }
}
