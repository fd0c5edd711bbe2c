package app.loans.ui;

import java.util.LinkedHashMap;

/**
 * Supplies the ordered map type for each field definition.
 */
class OtpDataType extends vd.a_2<LinkedHashMap<String, Object>> {
    public OtpDataType() {}
}
