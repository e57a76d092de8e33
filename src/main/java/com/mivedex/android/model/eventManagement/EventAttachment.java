/*
 * Holds one attachment linked to an event: event id, attachment id, file name and description, all
 * strings with plain accessors.
 */
package com.mivedex.android.model.eventManagement;

public class EventAttachment {

    /**
     * Fields start with capitals while setters take lower-case parameters, so each setter can
     * assign the field without a this prefix.
     */
    private String EventId;
    private String AttachmentId;
    private String AttachmentName;
    private String Description;

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getAttachmentId() {
        return AttachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        AttachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        AttachmentName = attachmentName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
