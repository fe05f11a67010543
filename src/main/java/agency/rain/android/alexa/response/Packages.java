package agency.rain.android.alexa.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Body of the validate call: the packages allowed to use the external service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Packages {

    private List<Validated> packageIds;

    public boolean hasPackageIds() {
        return packageIds != null && !packageIds.isEmpty();
    }

    public List<Validated> getPackageIds() {
        return packageIds;
    }
}
