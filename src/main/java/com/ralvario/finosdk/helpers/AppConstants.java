package com.ralvario.finosdk.helpers;

/**
 * The Fino SDK's constants; only the ones its request builder and tasks read.
 */
public class AppConstants {
    public static final boolean IS_ENCRYPT = false;
    public static final boolean ENCRYPTION_ENABLED = IS_ENCRYPT;
    public static final boolean ENCRYPT_FLAG = IS_ENCRYPT;
    /** The key the Fino SDK shares with the partner host (its stand-in, api.ApiClient2, holds it). */
    public static final String ENCRYPTION_KEY = api.ApiClient2.HEADER_KEY;
    public static final int CHANNEL_ID = 1;
    public static final String GENERIC_ERROR = "Something went wrong. Please try again.";
    public static final String ERROR_MESSAGE = GENERIC_ERROR;
    public static final String DEFAULT_ERROR_MESSAGE = GENERIC_ERROR;
    public static final String GENERIC_ERROR_MESSAGE = GENERIC_ERROR;
    /** The request field the task's body goes into. */
    public static final String REQUEST_KEY = "RequestData";
    public static final String REQUEST_OPTION = REQUEST_KEY;
    public static final String SECRET_KEY = REQUEST_KEY;
    public static final String REQUEST_PREFIX = REQUEST_KEY;
    /** The firmware images shipped for the AF60S watch-data reader and the AF60 pinpad (SdkSession.getConfigPath), and their versions. */
    public static final String watchFirmwarePath = "af60s_firmware.bin";
    public static final String pinpadFirmwarePath = "af60_pinpad_firmware.bin";
    public static final String watchFirmwareVersion = "AF60S_V1.0.6";
    public static final String pinpadFirmwareVersion = "AF60_V1.0.6";
}
