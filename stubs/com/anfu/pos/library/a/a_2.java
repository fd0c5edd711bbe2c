package com.anfu.pos.library.a;

/**
 * Stand-in for the Anfu SDK's card type (obfuscated com.anfu.pos.library.a.a_2), which is not
 * available: the kinds of card a reader reports as detected.
 */
public enum a_2 {
    MAGNETIC_CARD,
    IC_CARD,
    RF_CARD,
    ALL_CARD
}
