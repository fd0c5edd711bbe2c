/*
 * Holds a single text field and has no behavior.
 */
package com.ixdenia.model;

public final class LabelItem {
    public String text;
}
