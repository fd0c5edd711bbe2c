package com.ixdenia;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the target type when each report row is parsed in AepsReportActivity.
 */
class AepsReportTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public AepsReportTypeToken() {}
}
