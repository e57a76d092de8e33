/*
 * Holds one attendee as four strings, used the same way for internal and external attendees; an
 * unset field reads null, and nothing is parsed or checked.
 */
package com.mivedex.android.model.eventManagement;

/**
 * Internal or external attendee of an event: id, name, specialty and organization.
 */
public class Attendees {

    private String attendee_id;
    private String attendeeName;
    /**
     * Specialty and organization are free text, so a caller showing them must handle null when
     * they were not set.
     */
    private String attendeeSpecialty;
    private String attendeeOrg;

    public void setAttendee_id(String attendee_id) {
        this.attendee_id = attendee_id;
    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public void setAttendeeName(String attendeeName) {
        this.attendeeName = attendeeName;
    }

    public String getAttendeeSpecialty() {
        return attendeeSpecialty;
    }

    public void setAttendeeSpecialty(String attendeeSpecialty) {
        this.attendeeSpecialty = attendeeSpecialty;
    }

    public String getAttendeeOrg() {
        return attendeeOrg;
    }

    public void setAttendeeOrg(String attendeeOrg) {
        this.attendeeOrg = attendeeOrg;
    }
}
