/*
 * TypeToken subclass that captures the LinkedHashMap<String, Object> generic type.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenU extends TypeToken<LinkedHashMap<String, Object>> {}
