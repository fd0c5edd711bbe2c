package registry;

import java.util.Hashtable;

/**
 * Stand-in for an R8-renamed Bouncy Castle named-curve table (X9.62 curves): names by key, keys by
 * (normalized) name and lazy parameter holders by key. Empty here: the app looks no curve up.
 */
public final class ClassRegistry {
    public static final Hashtable namesByKey = new Hashtable();
    public static final Hashtable keysByName = new Hashtable();
    public static final Hashtable holdersByKey = new Hashtable();
}
