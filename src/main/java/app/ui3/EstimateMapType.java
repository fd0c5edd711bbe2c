/*
 * Gives Gson the HashMap<String, Object> type used when parsing estimate response data.
 */
package app.ui3;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class EstimateMapType extends TypeToken<HashMap<String, Object>>{
    public EstimateMapType() {}
}
