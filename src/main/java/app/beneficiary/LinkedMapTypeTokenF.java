/*
 * Captures LinkedHashMap<String, Object> so its generic type survives to runtime.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenF extends TypeToken<LinkedHashMap<String, Object>> {}
