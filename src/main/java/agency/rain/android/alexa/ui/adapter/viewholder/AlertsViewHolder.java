/*
 * Draws one alarm or timer row and keeps it current. bindData sets the label, icon and pulse from
 * the alert's type and scheduled time. Tick, timer-finished and alarm callbacks from
 * AlertController update the same views. The holder subscribes only while its row is attached to
 * the window. The stop button cancels a pending timer or stops a sounding alert.
 */
package agency.rain.android.alexa.ui.adapter.viewholder;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.service.AlertService;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class AlertsViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener, AlertService.OnAlertUpdateListener {
    /**
     * The alert last bound. Each callback compares its token with this alert's token, so a
     * recycled holder reacts only to its current alert.
     */
    private Alert alert;
    @BindView(R.id.iconType)
    ImageView iconType;
    @BindView(R.id.txtAlert)
    TextView txtAlert;
    @BindView(R.id.btnStop)
    View btnStop;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @Inject
    AlertController alertController;

    private AlertsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Injection must come before the listener is added, because attaching the view calls
        // addAlertUpdateListener on alertController.
        Injector.get().inject(this);
        itemView.addOnAttachStateChangeListener(this);
    }

    public static AlertsViewHolder newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_alert, parent, false);
        return new AlertsViewHolder(v);
    }

    public void bindData(Alert data, DateFormat dateFormat) {
        alert = data;
        // The stop button is hidden at the start of every bind. It reappears only through
        // animateSound or a timer tick.
        btnStop.setVisibility(View.GONE);
        if (data.getType() == Type.ALARM) {
            txtAlert.setText(dateFormat.format(data.getScheduledTime()));
        } else {
            // A timer whose scheduled time has passed reads as finished; otherwise it shows the
            // title until tick callbacks supply the remaining time.
            if (data.getScheduledTime() < System.currentTimeMillis()) {
                txtAlert.setText(R.string.timer_finished);
            } else {
                txtAlert.setText(R.string.timer_title);
            }
        }
        // Any alert already due starts the pulse. A recycled holder that was pulsing for an
        // earlier alert stops here.
        if (data.getScheduledTime() < System.currentTimeMillis()) {
            animateSound();
        } else {
            if (pulsator.isStarted()) {
                pulsator.stop();
            }
        }
        iconType.setImageResource(data.getType() == Type.ALARM ? R.drawable.ic_alarm_white_24dp : R.drawable.ic_timer_white_24dp);
    }

    @OnClick(R.id.btnStop)
    public void onStopClick() {
        // Only a timer still counting down is cancelled. An alarm, or a timer already past its
        // time, is stopped instead.
        if (alert.getType() == Type.TIMER && alert.getScheduledTime() > System.currentTimeMillis()) {
            alertController.cancelTimer(alert.getToken(), true);
        } else {
            alertController.stopAlert(alert.getToken());
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        alertController.addAlertUpdateListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        alertController.removeAlertUpdateListener(this);
    }

    @Override
    public void onTimerTick(String token, String timeRemaining) {
        if (alert == null || !alert.getToken().equals(token)) {
            return;
        }
        if (txtAlert != null) {
            txtAlert.setText(timeRemaining);
            if (btnStop.getVisibility() != View.VISIBLE) {
                btnStop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTimerFinished(String token) {
        if (alert == null || !alert.getToken().equals(token)) {
            return;
        }
        if (txtAlert != null) {
            txtAlert.setText(txtAlert.getResources().getString(R.string.timer_finished));
            animateSound();
        }
    }

    @Override
    public void onAlarm(String token) {
        if (alert == null || !alert.getToken().equals(token)) {
            return;
        }
        if (txtAlert != null) {
            animateSound();
        }
    }

    /**
     * Shows the stop button and starts the pulse, marking the alert as sounding.
     */
    private void animateSound() {
        btnStop.setVisibility(View.VISIBLE);
        pulsator.start();
    }

}
