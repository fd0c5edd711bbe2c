/*
 * Supplies the LinkedHashMap<String, Object> type Gson uses for each rdata entry.
 */
package app.beneficiary;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenO extends TypeToken<LinkedHashMap<String, Object>> {}
