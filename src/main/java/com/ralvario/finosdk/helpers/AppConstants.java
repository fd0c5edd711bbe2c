package com.ralvario.finosdk.helpers;

/**
 * The Fino SDK's constants; only the ones its request builder and firmware update read.
 */
public class AppConstants {
    public static final boolean IS_ENCRYPT = false;
    public static final String CHANNEL_ID = "1";

    /** Bundled firmware images under the SDK's config folder, and the versions they carry. */
    public static final String watchFirmwarePath = "af60s_watch.bin";
    public static final String pinpadFirmwarePath = "af60s_pinpad.bin";
    public static final String watchFirmwareVersion = "1.0.7";
    public static final String pinpadFirmwareVersion = "1.0.7";
}
