/*
 * Captures the generic type LinkedHashMap<String, Object> through a TypeToken subclass.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenC extends TypeToken<LinkedHashMap<String, Object>> {}
