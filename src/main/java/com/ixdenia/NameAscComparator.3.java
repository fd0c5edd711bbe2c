package com.ixdenia;

import com.ixdenia.model.EmptyModel;

import java.util.Comparator;

public final class NameAscComparator implements Comparator<EmptyModel> {
    /**
     * Always throws; sorting two or more elements with this comparator raises
     * NullPointerException.
     */
    @Override
    public int compare(EmptyModel lhs, EmptyModel rhs) {
        // The model offers no value to compare by
        throw new NullPointerException();
    }
}
