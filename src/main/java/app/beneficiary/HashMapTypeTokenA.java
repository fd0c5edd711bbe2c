/*
 * Captures HashMap<String, Object> as a runtime type through TypeToken subclassing.
 */
package app.beneficiary;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenA extends TypeToken<HashMap<String, Object>> {}
