package com.google.android.datatransport.runtime.dagger.internal;

/**
 * Base of the card reader's result holders in garteto (R8 left the class under this name): the
 * outcome of the exchange, an ErrorCode.
 */
public class c_2 {
    public Object status;
}
