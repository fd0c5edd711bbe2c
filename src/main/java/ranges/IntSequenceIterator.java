/*
 * Walks an arithmetic progression from first toward last by step, as a Kotlin IntIterator that
 * yields primitive ints. Emptiness is decided once in the constructor, and after that hasMore and
 * next carry the state between calls.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntSequenceIterator extends IntIterator {
    public boolean hasMore;
    public final int last;
    public int next;
    public final int step;

    public IntSequenceIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // For an empty progression next is set to last, so the first nextInt takes the last-value
        // branch with hasMore false and throws NoSuchElementException.
        this.next = hasElements ? first : last;
    }

    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int value = this.next;
        // Ending depends on next landing exactly on last, so last must be reachable from first in
        // whole steps; e.g. first 1, last 7, step 3 yields 1, 4, 7 and then throws.
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
