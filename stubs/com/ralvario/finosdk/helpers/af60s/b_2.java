package com.ralvario.finosdk.helpers.af60s;

/**
 * Stand-in for a Fino micro-ATM SDK listener (obfuscated af60s.b_2), which is not available: e
 * receives a line of text.
 */
public interface b_2 {
    void e(String text);
}
