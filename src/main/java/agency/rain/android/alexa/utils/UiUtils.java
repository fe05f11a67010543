/*
 * UI helpers: tint an image from a color resource, show an error Snackbar whose text depends on
 * network state, set a toolbar child's gravity, and ask the VoiceApp whether any activity is
 * started.
 */
package agency.rain.android.alexa.utils;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class UiUtils {

    @Inject
    NetworkUtil networkUtil;

    @Inject
    public UiUtils() {
    }

    public void tintImageView(ImageView imageView, @ColorRes int colorResId) {
        // The color is resolved through the image's own context.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorResId));
    }

    /**
     * Without a network the network error is shown in place of the message; an empty message
     * falls back to the general error.
     */
    public void showError(Activity activity, View view, ErrorCode errorCode, String message) {
        String text;
        // The network check comes first, so offline even a real message gives way: no network plus
        // "Timeout" shows network_error, while online null or "" shows general_error. isEmpty is
        // true only for null and "", so an online " " is shown as is.
        if (!networkUtil.isNetworkAvailable()) {
            text = activity.getString(R.string.network_error);
        } else if (StringUtils.isEmpty(message)) {
            text = activity.getString(R.string.general_error);
        } else {
            text = message;
        }
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * For a view placed in a Toolbar.
     */
    public void setLayoutGravity(View view, int gravity) {
        ActionBar.LayoutParams params = (ActionBar.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        // Setting the params again, not only editing them, makes the view lay out with the new
        // gravity.
        view.setLayoutParams(params);
    }

    public boolean isAppVisible(Context context) {
        // The application must be a VoiceApp, or this cast throws ClassCastException.
        return ((VoiceApp) context.getApplicationContext()).isActivityVisible();
    }
}
