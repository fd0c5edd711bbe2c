/*
 * TypeToken subclass that records LinkedHashMap<String, Object> for later type lookups.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenB extends TypeToken<LinkedHashMap<String, Object>> {}
