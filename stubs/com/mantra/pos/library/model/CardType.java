package com.mantra.pos.library.model;

/**
 * Stand-in for the Mantra POS SDK's card type (not available here): how the card was presented
 * to the reader.
 */
public enum CardType {
    MAGNETIC_CARD,
    IC_CARD,
    RF_CARD,
    ALL_CARD
}
