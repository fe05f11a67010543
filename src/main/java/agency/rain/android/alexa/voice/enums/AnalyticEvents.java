/*
 * Fixed set of analytics event kinds, each paired with a readable label that the constructor
 * stores and getEvent reads back.
 */
package agency.rain.android.alexa.voice.enums;

/**
 * Events that are stored in the {@link com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager}
 */

public enum AnalyticEvents {
    EVENT_RECORDING_FINISHED                    ("Recording finished"),
    EVENT_EXPECT_SPEECH                         ("Expect speech directive"),
    EVENT_SPEECH_ITEM                           ("Received speech item"),
    EVENT_AUDIO_ITEM                            ("Received audio item"),
    EVENT_SET_TIMER                             ("Set timer"),
    EVENT_SET_ALARM                             ("Set alarm"),
    EVENT_AVS_EXCEPTION                         ("AVS Exception"),
    EVENT_TEXT_ITEM                             ("Sent text item");

    private String event;

    AnalyticEvents(String event) { this.event = event; }

    /**
     * Returns the label, e.g. "Set timer" for EVENT_SET_TIMER, rather than the constant name that
     * name() would give.
     */
    public String getEvent() { return event; }
}
