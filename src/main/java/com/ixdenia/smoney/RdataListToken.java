package com.ixdenia.smoney;

import java.util.ArrayList;
import java.util.HashMap;

import vd.a_2;

class RdataListToken extends a_2<ArrayList<HashMap<String, String>>> {
    public RdataListToken() {}
}
