package app.ui2;

import java.util.HashMap;

/**
 * HashMap类型令牌，用于JSON反序列化
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
}
