package app.ui2;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap类型令牌，用于JSON反序列化
 */
class LinkedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
}
