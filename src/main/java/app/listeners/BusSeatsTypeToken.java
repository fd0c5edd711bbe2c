package app.listeners;

import java.util.HashMap;

import vd.a_2;

class BusSeatsTypeToken extends a_2<HashMap<String, Object>> {
    public BusSeatsTypeToken() {}
}
