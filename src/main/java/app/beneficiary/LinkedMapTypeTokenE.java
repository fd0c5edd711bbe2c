/*
 * TypeToken subclass that captures the type LinkedHashMap<String, Object> for reuse.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenE extends TypeToken<LinkedHashMap<String, Object>> {}
