package com.anfu.pos.library.model;

/**
 * Stand-in for the Anfu SDK's Bluetooth device entry, which is not available: a name and an
 * address (the third argument is not kept).
 */
public class BlueDeviceInfo {
    private final String name;
    private final String address;

    public BlueDeviceInfo(String name, String address, String info) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
