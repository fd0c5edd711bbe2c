package solbera;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Its getType() supplies the LinkedHashMap target type for the data rows.
 */
class DataTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public DataTypeToken() {}
}
