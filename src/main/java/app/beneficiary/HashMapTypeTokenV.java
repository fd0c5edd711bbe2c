/*
 * TypeToken subclass that records HashMap<String, Object> as a reusable runtime type.
 */
package app.beneficiary;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenV extends TypeToken<HashMap<String, Object>> {}
