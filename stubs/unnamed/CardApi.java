package unnamed;

/**
 * Stand-in for the card terminal SDK's card detection (DetectCardEvent): waits for a card of
 * the kinds in mode and answers the kind found, as the paired reader (stand-in bluetooth.Vm30Reader)
 * holds it.
 */
public final class CardApi {

    public static int detectCard(int mode, byte[] cardData) {
        return bluetooth.Vm30Reader.detectCard(mode);
    }
}
