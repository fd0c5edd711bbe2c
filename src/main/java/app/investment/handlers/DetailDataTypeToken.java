/*
 * Supplies the generic HashMap of String to Object type that the detail callback hands to
 * fromJson.
 */
package app.investment.handlers;

import java.util.HashMap;
import reflect.TypeToken;

 class DetailDataTypeToken extends TypeToken<HashMap<String, Object>> {
}
