package agency.rain.android.alexa.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the things-to-try call: the suggestions listed under things to try and the promotions
 * shown on the home screen. A missing list stays empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotions {

    private List<Item> suggestions = new ArrayList<>();
    private List<Item> promotions = new ArrayList<>();

    public List<Item> getSuggestions() {
        return suggestions;
    }

    public List<Item> getPromotions() {
        return promotions;
    }

    /**
     * The icon is an image URL and may be absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {

        private String text;
        private String icon;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }
}
