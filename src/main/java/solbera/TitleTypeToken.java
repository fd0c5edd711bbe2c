package solbera;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Its getType() supplies the LinkedHashMap target type for the title rows.
 */
class TitleTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public TitleTypeToken() {}
}
