package garteto;

/**
 * The kind of card the reader found, in the order of the reader's kind codes 1, 2 and 3.
 */
public enum CardType {
    MAGNETIC_CARD,
    IC_CARD,
    RF_CARD
}
