package app.ui2;

import java.util.HashMap;

/**
 * Its getType() supplies the HashMap<String, Object> target when ResponseCallback parses "data".
 */
class ResponseDataType extends vd.a_2<HashMap<String, Object>> {}
