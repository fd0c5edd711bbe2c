package com.google.android.datatransport.runtime.dagger.internal;

/**
 * Base of the card reader's result holders in garteto (R8 left the class under the name c_2): the
 * outcome of the exchange, an ErrorCode.
 */
public class ReaderResult {
    public Object status;
}
