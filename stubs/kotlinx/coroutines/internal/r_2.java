package kotlinx.coroutines.internal;

/**
 * Stand-in for kotlinx.coroutines' internal Symbol (R8-renamed r_2; Symbol is final and internal):
 * a named marker object.
 */
public final class r_2 {
    public final String symbol;

    public r_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
