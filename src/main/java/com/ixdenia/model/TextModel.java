/*
 * Plain holder of one public, mutable text string.
 */
package com.ixdenia.model;

public final class TextModel {
    public String text;
}
