package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-named Play services measurement class (not available): the field j that
 * app.swipe2.TransactionTask's kind 1 clears.
 */
public class l5_2 {
    public Object j;
}
