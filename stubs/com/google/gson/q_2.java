package com.google.gson;

import java.lang.reflect.Type;

/** Obfuscated name of com.google.gson.JsonSerializer: a(src) = serialize. */
public interface q_2<T> extends JsonSerializer<T> {
    JsonPrimitive a(Object src);

    @Override
    default JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return a(src);
    }
}
