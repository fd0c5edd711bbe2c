package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclassing keeps ArrayList<HashMap<String,String>> available at runtime through getType despite
 * erasure.
 */
class CommissionListTypeToken extends vd.a_2<ArrayList<HashMap<String,String>>> {
    public CommissionListTypeToken() {}
}
