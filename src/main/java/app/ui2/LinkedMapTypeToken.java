package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * LinkedHashMap类型令牌，用于JSON反序列化
 */
class LinkedMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
