package unnamed;

/**
 * Stand-in for the card terminal SDK's card detection (DetectCardEvent): waits for a card of
 * the kinds in mode and answers the kind found. No terminal is attached here, so it answers -1.
 */
public final class CardApi {

    public static int detectCard(int mode, byte[] cardData) {
        return -1;
    }
}
