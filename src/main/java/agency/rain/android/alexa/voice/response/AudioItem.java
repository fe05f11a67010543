package agency.rain.android.alexa.voice.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AudioItem {

    private Stream stream;

    public Stream getStream() {
        return stream;
    }

    /**
     * The service sends the progress report inside the stream.
     */
    public ProgressReport getProgressReport() {
        return stream != null ? stream.getProgressReport() : null;
    }
}
