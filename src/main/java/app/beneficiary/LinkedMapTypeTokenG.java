/*
 * Records the generic type LinkedHashMap<String, Object> by subclassing TypeToken.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenG extends TypeToken<LinkedHashMap<String, Object>> {}
