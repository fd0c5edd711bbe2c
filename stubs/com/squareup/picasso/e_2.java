package com.squareup.picasso;

/** Obfuscated name of com.squareup.picasso.Callback: a() = onSuccess, b() = onError. */
public interface e_2 extends Callback {
    default void a() {
    }

    default void b() {
    }

    @Override
    default void onSuccess() {
        a();
    }

    @Override
    default void onError(Exception e) {
        b();
    }
}
