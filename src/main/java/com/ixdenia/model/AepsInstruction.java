package com.ixdenia.model;

/**
 * One numbered line of the AEPS terms, read back from the englishaeps / tamilaeps /
 * malayalamaeps lists.
 */
public class AepsInstruction {
    public String hint;
}
