package com.paxsz.calderio.c;

import java.util.HashMap;

/**
 * Stand-in for a PAX CaldeRio SDK command entry (obfuscated com.paxsz.calderio.c.a_2), which is not
 * available: an entry built from one byte, keyed by an a_3, or a command's class byte a and
 * instruction byte b; c is the SDK's command table (this stand-in's own codes for the link
 * connect and disconnect commands).
 */
public class a_2 {
    public final byte value;
    public byte a;
    public byte b;

    public static final HashMap<a_3, a_2> c = new HashMap<>();

    public a_2(byte value) {
        this.value = value;
    }

    public a_2(byte a, byte b) {
        this.value = b;
        this.a = a;
        this.b = b;
    }

    /** The key kind of an entry. */
    public static class a_3 {
        public static final a_3 CMD_COMM_CONNECT = new a_3();
        public static final a_3 CMD_COMM_DISCONNECT = new a_3();
    }

    static {
        c.put(a_3.CMD_COMM_CONNECT, new a_2((byte) 0x01, (byte) 0x01));
        c.put(a_3.CMD_COMM_DISCONNECT, new a_2((byte) 0x01, (byte) 0x02));
    }
}
