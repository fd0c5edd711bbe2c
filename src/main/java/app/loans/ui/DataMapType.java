package app.loans.ui;

import java.util.LinkedHashMap;

/**
 * Supplies the ordered map type used for each data row.
 */
class DataMapType extends vd.a_2<LinkedHashMap<String, Object>> {
    public DataMapType() {}
}
