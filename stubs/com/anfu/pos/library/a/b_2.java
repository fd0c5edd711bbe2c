package com.anfu.pos.library.a;

/**
 * Stand-in for the Anfu SDK's found-device entry (obfuscated com.anfu.pos.library.a.b_2), which is
 * not available: a() is the name, b() the signal strength, c() the address.
 */
public class b_2 {
    public String name;
    public int rssi;
    public String address;

    public String a() {
        return name;
    }

    public int b() {
        return rssi;
    }

    public String c() {
        return address;
    }
}
