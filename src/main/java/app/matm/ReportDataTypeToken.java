package app.matm;

import java.util.LinkedHashMap;

import app.reflect.TypeToken;

/**
 * Same type as ReportRowsTypeToken, but used for data rows rather than title rows.
 */
class ReportDataTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ReportDataTypeToken() {
    }
}
