/*
 * Declares an empty interface with no methods, used only as a type tag.
 */
package com.ixdenia.items;

public interface Marker {
}
