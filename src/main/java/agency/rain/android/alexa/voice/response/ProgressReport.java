/*
 * Jackson-mapped timing settings for progress reports on an audio item, which Message reads
 * through AudioItem.
 */
package agency.rain.android.alexa.voice.response;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressReport {

    private Long progressReportDelayInMilliseconds;
    private Long progressReportIntervalInMilliseconds;

    /**
     * Never returns null: an absent delay reads as 0, so a report that has only an interval gives
     * a delay of 0 and the interval as sent. Message also returns 0 when there is no report at
     * all, so a 0 from either getter can mean either case.
     */
    @NonNull
    public Long getProgressReportDelayInMilliseconds() {
        return progressReportDelayInMilliseconds == null ? 0L :
                progressReportDelayInMilliseconds;
    }

    @NonNull
    public Long getProgressReportIntervalInMilliseconds() {
        return progressReportIntervalInMilliseconds == null ? 0L :
                progressReportIntervalInMilliseconds;
    }

    public void setProgressReportDelayInMilliseconds(Long progressReportDelayInMilliseconds) {
        this.progressReportDelayInMilliseconds = progressReportDelayInMilliseconds;
    }

    public void setProgressReportIntervalInMilliseconds(Long progressReportIntervalInMilliseconds
    ) {
        this.progressReportIntervalInMilliseconds = progressReportIntervalInMilliseconds;
    }

}
