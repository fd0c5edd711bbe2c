package com.google.gson;

/** Obfuscated name of com.google.gson.InstanceCreator. */
public interface j_2<T> extends InstanceCreator<T> {
}
