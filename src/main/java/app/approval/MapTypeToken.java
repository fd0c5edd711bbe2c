package app.approval;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
