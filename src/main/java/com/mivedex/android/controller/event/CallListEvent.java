package com.mivedex.android.controller.event;

/**
 * Posted on the EventBus by Popup_activity after calls are planned (sent to /rest/calls/planCalls
 * or queued offline), so the calls list reloads.
 */
public class CallListEvent {
}
