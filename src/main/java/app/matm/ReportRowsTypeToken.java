package app.matm;

import java.util.LinkedHashMap;

import app.reflect.TypeToken;

/**
 * Subclassing keeps LinkedHashMap<String, Object> readable at runtime despite generic erasure.
 */
class ReportRowsTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ReportRowsTypeToken() {
    }
}
