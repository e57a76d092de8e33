/*
 * Pairs an attendee organization id with its name, both public strings that also have a getter and
 * setter.
 */
package com.mivedex.android.model.eventManagement;

public class Organization {

    /**
     * Uses the same field names as the organization fields in InternalAudience.
     */
    public String AttendeeOrgId;

    public String getAttendeeOrgId() {
        return AttendeeOrgId;
    }

    public void setAttendeeOrgId(String attendeeOrgId) {
        AttendeeOrgId = attendeeOrgId;
    }

    public String getAttendeeOrgName() {
        return AttendeeOrgName;
    }

    public void setAttendeeOrgName(String attendeeOrgName) {
        AttendeeOrgName = attendeeOrgName;
    }

    public String AttendeeOrgName;

}
