/*
 * Supplies the HashMap of String to Object type the summary callback uses to parse data.
 */
package app.investment.handlers;

import java.util.HashMap;
import reflect.TypeToken;

 class SummaryDataTypeToken extends TypeToken<HashMap<String, Object>> {
}
