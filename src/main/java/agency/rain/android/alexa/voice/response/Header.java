package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Unknown JSON fields are ignored on read, and null fields are left out on write, so an unset
 * messageId or dialogRequestId never appears as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Header {
    private Namespace namespace;
    private Name name;
    private String messageId;

    private String dialogRequestId;

    /**
     * Default constructor needed by Jackson
     */
    public Header() {
    }

    /**
     * Basic constructor to create header
     *
     * @param namespace       Namespace of the message.
     * @param name            Name of the message.
     * @param messageId       Message identifier assigned by client.
     * @param dialogRequestId Optional dialogRequestId for the message to correlate transactions.
     */
    public Header(Namespace namespace, Name name, String messageId, String dialogRequestId) {
        this.namespace = namespace;
        this.name = name;
        this.messageId = messageId;
        this.dialogRequestId = dialogRequestId;
    }

    /**
     * Never returns null: a missing namespace reads as UNKNOWN, while getName() can still return
     * null.
     */
    public Namespace getNamespace() {
        return namespace == null ? Namespace.UNKNOWN : namespace;
    }

    public Name getName() {
        return name;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }
}
