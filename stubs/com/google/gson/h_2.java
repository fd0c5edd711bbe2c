package com.google.gson;

import java.lang.reflect.Type;

/**
 * Obfuscated name of com.google.gson.Gson (final, so held in real): i(obj) = toJson,
 * d(json, type) = fromJson, c(class, json) = fromJson.
 */
public class h_2 {
    public final Gson real;

    public h_2() {
        this(new Gson());
    }

    public h_2(Gson real) {
        this.real = real;
    }

    /** Same as i (toJson); the name some callers use. */
    public String parseBody(Object src) {
        return i(src);
    }

    public String i(Object src) {
        return real.toJson(src);
    }

    public <T> T d(String json, Type type) {
        return real.fromJson(json, type);
    }

    public <T> T c(Class<T> type, String json) {
        return real.fromJson(json, type);
    }

    public String toJson(Object src) {
        return real.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return real.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return real.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return real.fromJson(json, typeOfT);
    }
}
