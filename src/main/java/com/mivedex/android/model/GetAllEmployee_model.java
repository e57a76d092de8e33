package com.mivedex.android.model;

/**
 * Employee a task can be assigned to; the same id and names as an internal attendee.
 */
public class GetAllEmployee_model extends InternalAttendees_model {
}
