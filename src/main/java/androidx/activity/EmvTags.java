package androidx.activity;

/**
 * EMV tags a card reader is asked for (R8 merged the reader's tag holder under the name n_2): each
 * field holds one tag's bytes, e.g. {0x9F, 0x26}. Which tag each field is appears nowhere in the
 * app, so the fields stay unset until the code asking the reader for tags sets them.
 */
public final class EmvTags {
    public static byte[] L, M, N, P, Q, R, S, T, V, W, X, Y, Z, p1, v1, x1, y1, V1, W1, X1, Y1, Z1;
}
