package kotlinx.coroutines.channels;

/** Thin stand-in for kotlinx.coroutines' Channel (R8 name d_2): a_2 is its Factory. */
public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        /** Channel.Factory.CHANNEL_DEFAULT_CAPACITY (internal in kotlinx.coroutines). */
        public static final int b = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();

        private a_2() {
        }
    }
}
