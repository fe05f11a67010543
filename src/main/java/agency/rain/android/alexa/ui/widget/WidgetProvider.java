/*
 * Supplies the regular widget layout and ring drawables to ControlWidgetProvider, which uses them
 * for the widget's views and for the ring shown in each playback state.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;

/**
 * The regular control widget.
 */
public class WidgetProvider extends ControlWidgetProvider {
    @Override
    protected int getLayoutResId() {
        return R.layout.widget_launcher_control;
    }

    @Override
    protected int getRingIdleResId() {
        return R.drawable.circular_idle;
    }

    @Override
    protected int getRingSpeakingResId() {
        return R.drawable.circular_speaking;
    }

    @Override
    protected int getRingListeningResId() {
        return R.drawable.circular_listening;
    }

    @Override
    protected int getRingThinkingResId() {
        return R.drawable.circular_thinking;
    }
}
