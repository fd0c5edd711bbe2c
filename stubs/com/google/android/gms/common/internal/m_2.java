package com.google.android.gms.common.internal;

/**
 * Obfuscated name of play-services' Preconditions: e = checkMainThread, f = checkNotEmpty,
 * i and j = checkNotNull.
 */
public final class m_2 {

    public static void e(String errorMessage) {
        Preconditions.checkMainThread(errorMessage);
    }

    public static String f(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static <T> T i(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T j(T value, Object errorMessage) {
        return Preconditions.checkNotNull(value, errorMessage);
    }
}
