package app.payment.ui;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

//noinspection ALL
class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
