package app.loans.ui;

import java.util.LinkedHashMap;

/**
 * Supplies the ordered map type used for each title entry.
 */
class TitleMapType extends vd.a_2<LinkedHashMap<String, Object>> {
    public TitleMapType() {}
}
