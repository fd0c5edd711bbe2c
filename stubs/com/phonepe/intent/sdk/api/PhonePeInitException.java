package com.phonepe.intent.sdk.api;

/** Stand-in for the PhonePe Intent SDK's PhonePeInitException (SDK not available). */
public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
