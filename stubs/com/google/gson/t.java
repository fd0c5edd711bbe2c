package com.google.gson;

/** Obfuscated name of com.google.gson.JsonDeserializer. */
public interface t<T> extends JsonDeserializer<T> {
}
