/*
 * Lists four device kinds as plain constants with no attached value.
 */
package garteto;

public enum DeviceType {
    BLUETOOTH,
    AUDIO,
    BLE,
    HID;
}
