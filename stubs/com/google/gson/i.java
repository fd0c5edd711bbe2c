package com.google.gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Obfuscated name of com.google.gson.GsonBuilder: l = serializeNulls, d = type adapters by type,
 * e = type adapter factories, a() = create().
 */
public class i {
    public boolean l;
    public final Map<Type, Object> d = new HashMap<Type, Object>();
    public final ArrayList e = new ArrayList();

    public Gson a() {
        GsonBuilder builder = new GsonBuilder();
        if (l) {
            builder.serializeNulls();
        }
        for (Map.Entry<Type, Object> entry : d.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        for (Object factory : e) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        }
        return builder.create();
    }
}
