/*
 * Supplies the HashMap of String to Object type used for the summary return data.
 */
package app.investment.handlers;

import java.util.HashMap;
import reflect.TypeToken;

 class SummaryReturnTypeToken extends TypeToken<HashMap<String, Object>> {
}
