package com.mivedex.android.controller.event;

/**
 * Posted on the EventBus after a call is saved or submitted, so the calls list reloads.
 */
public class CallListEvent {
}
