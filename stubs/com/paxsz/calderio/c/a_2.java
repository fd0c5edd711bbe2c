package com.paxsz.calderio.c;

/**
 * Stand-in for a PAX CaldeRio SDK data entry (obfuscated com.paxsz.calderio.c.a_2), which is not
 * available: an entry built from one byte, keyed by an a_3.
 */
public class a_2 {
    public final byte value;

    public a_2(byte value) {
        this.value = value;
    }

    /** The key kind of an entry. */
    public static class a_3 {
    }
}
