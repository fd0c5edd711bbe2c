/*
 * Captures LinkedHashMap<String, Object> as a runtime type through TypeToken subclassing.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenV extends TypeToken<LinkedHashMap<String, Object>> {}
