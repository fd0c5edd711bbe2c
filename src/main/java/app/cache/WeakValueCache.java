/*
 * Maps long keys to values held only through weak references, so an entry can remain after its
 * value has been garbage-collected; lookups then return null. Entries live in a LongKeyCache, and
 * a ReentrantLock guards most operations. store and load skip the lock, while lock and unlock
 * expose it so a caller can group several calls together.
 */
package app.cache;

import app.cursor.LongKeyCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakValueCache<T> implements ObjectCache<Long, T> {
    public final LongKeyCache<Reference<T>> map = new LongKeyCache<Reference<T>>();
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void store(Long key, T object) {
        final WeakReference<T> tReference = new WeakReference<T>(object);
        map.put(key, tReference);
    }

    @Override
    public final T/*may be null*/ load(Long key) {
        Reference<T> tReference = map.get(key);
        return tReference != null ? tReference.get() : null;
    }

    @Override
    public final void clear() {
        lock.lock();
        try {
            // Empties the table in place by zeroing the count and nulling every bucket, which
            // leaves the bucket array's capacity unchanged.
            map.size = 0;
            Arrays.fill(map.buckets, null);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void trim(int arg0) {
        // Sizes storage to five thirds of the requested entry count using integer division; for
        // example, trim(30) resizes to 50 and trim(10) to 16.
        map.resize((arg0 * 5) / 3);
    }

    @Override
    public final boolean removeIfMatch(Long vkey, T vref) {
        lock.lock();
        try {
            final T tReference = getReferent(vkey);
            // Removes the entry only when the live referent is the very object passed, compared by
            // identity rather than equals. A null vref never matches, so an entry whose value was
            // collected stays. The nested lock is allowed because ReentrantLock counts re-entry by
            // the thread that holds it.
            if (tReference == vref && vref != null) {
                lock.lock();
                try {
                    map.remove(vkey);
                }finally {
                    lock.unlock();
                }
                return true;
            }
        } finally {
            lock.unlock();
        }
        return false;
    }

    @Override
    public final T get(Long long1) {
        return getReferent(long1);
    }

    @Override
    public final void put(Long vkey, T vref) {
        lock.lock();
        try {
            final WeakReference<T> tReference = new WeakReference<T>(vref);
            map.put(vkey, tReference);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void remove(Long vkey) {
        lock.lock();
        try {
            map.remove(vkey);
        } finally {
            lock.unlock();
        }
    }

    public final T getReferent(long key) {
        lock.lock();
        Reference<T> tReference;
        try {
            tReference = map.get(key);
        } finally {
            lock.unlock();
        }

        if (tReference != null) {
            return tReference.get();
        } else {
            return null;
        }
    }

    @Override
    public final void removeAll(ArrayList a) {
        lock.lock();
        try {
            final Iterator<Long> iterator = a.iterator();
            while (iterator.hasNext()) {
                Long next = iterator.next();
                map.remove(next);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void lock() {
        lock.lock();
    }

    @Override
    public final void unlock() {
        lock.unlock();
    }
}
