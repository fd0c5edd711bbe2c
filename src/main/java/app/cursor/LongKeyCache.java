/*
 * Maps long keys to values in a chained hash table whose new entries are prepended to their
 * bucket. get, put and remove find a bucket the same way: XOR the key's high and low 32 bits,
 * clear the sign bit, and take the remainder by capacity. put overwrites an existing key's value
 * in place or adds a new entry; once size passes threshold, the table doubles and every entry is
 * rehashed. Values are passed in as WeakReference and stored in T-typed fields through unchecked
 * casts.
 */
package app.cursor;

import java.lang.ref.WeakReference;

// Chained hash table keyed by long; grows to double capacity once size passes the threshold.
public final class LongKeyCache<T> {

    public static final class Entry<T> {
        public final long key;
        public T value;
        public Entry<T> next;

        public Entry(long key, WeakReference value, Entry next) {
            this.key = key;
            this.value = (T) value;
            this.next = next;
        }
    }

    /**
     * Its length must always equal capacity, because the index arithmetic divides by capacity;
     * resize updates both together.
     */
    public Entry<T>[] buckets;
    public int capacity = 16;
    public int size;
    /**
     * 21 is 16 * 4 / 3, the same formula resize uses, so the first growth happens when the 22nd
     * distinct key is added.
     */
    public int threshold = 21;

    @SuppressWarnings("unchecked")
    public LongKeyCache() {
        buckets = new Entry[16];
    }

    public T get(long key) {
        // Example: key 0x100000005 has low half 5 and high half 1; 5 ^ 1 = 4, and 4 % 16 selects
        // bucket 4.
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % capacity;
        for (Entry<T> e = buckets[index]; e != null; e = e.next)
            if (e.key == key)
                return e.value;
        return null;
    }

    public void put(long key, WeakReference value) {
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % capacity;
        Entry head = buckets[index];
        for (Entry e = head; e != null; e = e.next) {
            if (e.key == key) {
                e.value = value;
                return;
            }
        }

        // Only new keys reach this line, so replacing an existing key's value never changes size
        // or triggers growth.
        buckets[index] = new Entry<T>(key, value, head);
        if (++size > threshold)
            resize(capacity * 2);
    }

    public void remove(long key) {
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % capacity;
        Entry p = null;
        for (Entry e = buckets[index]; e != null; e = e.next) {
            if (e.key == key) {
                // p holds the previous entry; when it is null the match is the bucket head, so the
                // bucket slot itself is relinked.
                if (p == null)
                    buckets[index] = e.next;
                else
                    p.next = e.next;
                --size;
                return;
            }
            p = e;
        }
    }

    @SuppressWarnings("unchecked")
    public void resize(int newCapacity) {
        Entry<T>[] newBuckets =  new Entry[newCapacity];
        for (int i = 0, buckets_length = buckets.length; i < buckets_length; i++) {
            Entry e = buckets[i];
            while (e != null) {
                long key = (e.key);
                // Same fold as in get with the operands swapped; XOR is commutative, so the index
                // matches the one get computes.
                int index = (((int) (key >>> 32) ^ (int) key) & 0x7FFFFFFF) % newCapacity;

                Entry next = e.next;
                // Entries are relinked rather than copied, and each chain ends up in reverse order
                // in its new bucket.
                e.next = newBuckets[index];
                newBuckets[index] = e;
                e = next;
            }
        }

        buckets = newBuckets;
        capacity = newCapacity;
        // Doubling from 16 to 32 gives a threshold of 42.
        threshold = newCapacity * 4 / 3;
    }
}
