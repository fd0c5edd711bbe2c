/*
 * Fixes the type argument LinkedHashMap<String, Object> in a subclass of TypeToken.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class ReportTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ReportTypeToken(){}
}
