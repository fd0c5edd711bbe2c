package config;

/**
 * Settings of the card terminal link: the Bluetooth address of the paired payment terminal,
 * set when the terminal is chosen and read by CommonUtils.exchangeFrame.
 */
public final class AppConfig {
    public static String deviceAddress;
}
