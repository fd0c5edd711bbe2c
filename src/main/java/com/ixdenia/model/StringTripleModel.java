/*
 * Plain holder of three public strings with no behaviour.
 */
package com.ixdenia.model;

public final class StringTripleModel {
    public String first;
    public String second;
    public String third;
}
