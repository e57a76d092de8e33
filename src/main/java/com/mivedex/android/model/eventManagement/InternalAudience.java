/*
 * Describes an internal attendee: specialty, attendee id and name, attendee organization id and
 * name, and a list of organization strings. Fields are public and also have getters and setters,
 * so callers may use either way.
 */
package com.mivedex.android.model.eventManagement;

import java.util.ArrayList;

public class InternalAudience {

    public String Specialty;

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object;
     * null until set.
     */
    public ArrayList<String> getOrganizationList() {
        return organizationList;
    }

    public void setOrganizationList(ArrayList<String> organizationList) {
        this.organizationList = organizationList;
    }

    public ArrayList<String> organizationList;

    public String getAttendeeId() {
        return AttendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        AttendeeId = attendeeId;
    }

    public String getAttendeeName() {
        return AttendeeName;
    }

    public void setAttendeeName(String attendeeName) {
        AttendeeName = attendeeName;
    }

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

    /**
     * Public like Specialty and organizationList, so direct writes skip the setters, which only
     * assign anyway.
     */
    public String AttendeeId;
    public String AttendeeName;
    public String AttendeeOrgId;
    public String AttendeeOrgName;

}
