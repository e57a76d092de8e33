package com.mivedex.android.model.totModel;

/**
 * Time-off-territory entry of TotList's "ToT" list; nothing reads its fields.
 */
public class ToT {
}
