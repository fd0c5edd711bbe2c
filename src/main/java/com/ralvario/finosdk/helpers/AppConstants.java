package com.ralvario.finosdk.helpers;

/**
 * The Fino SDK's constants; only the ones its request builder reads.
 */
public class AppConstants {
    public static final boolean IS_ENCRYPT = false;
    public static final String CHANNEL_ID = "1";
}
