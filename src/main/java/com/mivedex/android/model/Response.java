package com.mivedex.android.model;

/**
 * The nested "response" object of a reply; nothing reads its fields.
 */
public class Response {
}
