/*
 * Supplies the HashMap<String, Object> type Gson uses for service-type entries.
 */
package app.beneficiary;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenR extends TypeToken<HashMap<String, Object>> {}
