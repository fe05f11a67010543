/*
 * Holds one key and value that Jackson fills through the annotated constructor; a field absent
 * from the JSON reaches the constructor as null, and there are no setters to change either value
 * later.
 */
package agency.rain.android.alexa.voice.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Setting {

    private String key;
    private String value;

    @JsonCreator
    public Setting(@JsonProperty("key") String key, @JsonProperty("value") String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
