package com.google.gson;

/** Obfuscated name of com.google.gson.JsonPrimitive (final, so held in real). */
public final class p_2 {
    public final JsonPrimitive real;

    public p_2(String value) {
        this.real = new JsonPrimitive(value);
    }
}
