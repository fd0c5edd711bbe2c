package app.approval;

import java.util.HashMap;

class MapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
