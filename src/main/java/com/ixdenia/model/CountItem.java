/*
 * Holds a count, an enabled flag and a text, with no behavior.
 */
package com.ixdenia.model;

public final class CountItem {
    public int count;
    public boolean enabled;
    public String text;
}
