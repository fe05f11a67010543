/*
 * Supplies the small widget layout and the small ring drawables that ControlWidgetProvider uses to
 * build this widget's views and to show each of the four playback states.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;

/**
 * The small control widget.
 */
public class SmallWidgetProvider extends ControlWidgetProvider {
    @Override
    protected int getLayoutResId() {
        return R.layout.widget_launcher_control_small;
    }

    @Override
    protected int getRingIdleResId() {
        return R.drawable.circular_idle_small;
    }

    @Override
    protected int getRingSpeakingResId() {
        return R.drawable.circular_speaking_small;
    }

    @Override
    protected int getRingListeningResId() {
        return R.drawable.circular_listening_small;
    }

    @Override
    protected int getRingThinkingResId() {
        return R.drawable.circular_thinking_small;
    }
}
