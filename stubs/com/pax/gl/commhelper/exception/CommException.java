package com.pax.gl.commhelper.exception;

/**
 * Stand-in for the PAX GL comm helper's CommException, which is not available: a failed send or
 * receive on an IComm link.
 */
public class CommException extends Exception {

    public CommException(String message) {
        super(message);
    }
}
