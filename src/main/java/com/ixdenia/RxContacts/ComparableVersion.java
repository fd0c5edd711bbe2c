/*
 * A final type with no fields that implements Comparable over its own instances.
 */
package com.ixdenia.RxContacts;

public final class ComparableVersion implements Comparable<ComparableVersion> {

    @Override
    public int compareTo(ComparableVersion other) {
        return 0;
    }
}
