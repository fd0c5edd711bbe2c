package app.cache;

import java.util.ArrayList;

/**
 * Cache keyed by K. lock() and unlock() let callers group several calls under one lock.
 */
public interface ObjectCache<K,T> {
    public T load(K vkey);

    public void store(K key, T object);

    /**
     * Clear the cache.
     */
    void clear();

    /**
     * Resizes the cache's storage for {@code newSize} entries.
     */
    void trim(int newSize);

    void put(K vkey, T vref);

    /**
     * Removes the entry only when its value is vref.
     */
    boolean removeIfMatch(K vkey, T vref);

    T get(K long1);

    void removeAll(ArrayList arrayList);

    void remove(K vkey);

    void lock();

    void unlock();
}
