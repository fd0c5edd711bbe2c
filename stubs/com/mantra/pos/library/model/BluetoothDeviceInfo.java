package com.mantra.pos.library.model;

/**
 * Stand-in for the Mantra POS SDK's Bluetooth device entry (not available here): a found or
 * connected reader's name and address, as bluetooth3 lists them.
 */
public class BluetoothDeviceInfo {
    public final String name;
    public final String address;
    public final String type;
    public int rssi;

    public BluetoothDeviceInfo(String name, String address, String type) {
        this.name = name;
        this.address = address;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }
}
