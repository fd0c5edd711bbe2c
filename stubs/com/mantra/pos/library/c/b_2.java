package com.mantra.pos.library.c;

/**
 * Stand-in for a Mantra POS SDK device entry (obfuscated com.mantra.pos.library.c.b_2), which is
 * not available: c() is the device name.
 */
public class b_2 {
    public String name;

    public String c() {
        return name;
    }
}
