/*
 * Supplies the HashMap of String to Object type used when the detail callback parses its return
 * data.
 */
package app.investment.handlers;

import java.util.HashMap;
import reflect.TypeToken;

class DetailReturnTypeToken extends TypeToken<HashMap<String, Object>> {
}
