package com.ixdenia.model;

/**
 * Plain holder. Every field starts as null.
 */
public final class DetailItem {
    public String key, value, label, hint;

    // Accessors under the names some screens use.
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
