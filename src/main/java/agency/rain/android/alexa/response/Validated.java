package agency.rain.android.alexa.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * One allowed package and the period it is allowed for. Dates come as ISO-8601 strings or epoch
 * milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validated {

    private String packageId;
    private Date startDate;
    private Date endDate;

    public String getPackageId() {
        return packageId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
