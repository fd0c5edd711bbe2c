package v;

import androidx.collection.SimpleArrayMap;

/** Obfuscated name of androidx.collection.SimpleArrayMap. */
public class h_2<K, V> extends SimpleArrayMap<K, V> {
}
