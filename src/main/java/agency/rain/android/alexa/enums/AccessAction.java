/*
 * Lists playback and session actions, each tied to a distinct fixed integer from 501 to 507 that
 * getPendingId exposes.
 */
package agency.rain.android.alexa.enums;

/***********************************************************************************************************************
 *
 * ALEXA ACCESS ACTIONS
 *
 **********************************************************************************************************************/

public enum AccessAction {

    NEXT(501),
    PREVIOUS(502),
    PLAY(503),
    PAUSE(504),
    STOP(505),

    MICROPHONE(506),
    CLOSE(507);

    /**
     * Values are unique across the constants, so each id maps back to one action.
     */
    private int pendingId;

    AccessAction(int pendingId) {
        this.pendingId = pendingId;
    }

    public int getPendingId() {
        return pendingId;
    }
}
