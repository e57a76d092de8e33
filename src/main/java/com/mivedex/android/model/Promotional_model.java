package com.mivedex.android.model;

/**
 * Promotional material entry; the call screens only keep an (empty) list of these.
 */
public class Promotional_model {
}
