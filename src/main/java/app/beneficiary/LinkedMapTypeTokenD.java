/*
 * Records LinkedHashMap<String, Object> as a runtime type by subclassing TypeToken.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenD extends TypeToken<LinkedHashMap<String, Object>> {}
