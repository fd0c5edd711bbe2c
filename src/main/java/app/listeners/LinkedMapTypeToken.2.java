package app.listeners;

import java.util.LinkedHashMap;

/**
 * Its getType() is the target type when each "rdata" entry is parsed into a LinkedHashMap<String,
 * Object>.
 */
class LinkedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedMapTypeToken() {
    }
}
