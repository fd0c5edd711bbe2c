package app.ui2;

import java.util.HashMap;

/**
 * Its getType() supplies the HashMap<String, Object> target when ResponseCallback parses
 * "return_data".
 */
class ReturnDataType extends vd.a_2<HashMap<String, Object>> {}
