/*
 * Captures the generic type HashMap<String, Object> through a TypeToken subclass.
 */
package app.beneficiary;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenB extends TypeToken<HashMap<String, Object>> {}
