package app.payment.ui;

import java.util.HashMap;

import vd.a_2;

//noinspection ALL
class MapTypeToken extends a_2<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
