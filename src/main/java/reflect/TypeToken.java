package reflect;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Captures a generic type for Gson: a subclass such as
 * {@code new TypeToken<HashMap<String, Object>>() {}} gives that full type through getType().
 * The type is the first type argument of the subclass's generic superclass, so the
 * token classes built on this one (types.TypeToken, GenericTypeToken, TypeHolder) work the same.
 */
public class TypeToken<T> {
    private final Type type;
    private final Class<? super T> rawType;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken needs a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = rawTypeOf(type);
    }

    private TypeToken(Type type) {
        this.type = type;
        this.rawType = rawTypeOf(type);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }

    public final Type getType() {
        return type;
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? super T> rawTypeOf(Type type) {
        if (type instanceof Class<?>) {
            return (Class<? super T>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<? super T>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return (Class<? super T>) Array.newInstance(rawTypeOf(component), 0).getClass();
        } else if (type instanceof WildcardType) {
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable<?>) {
            return (Class<? super T>) Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?> && type.equals(((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return type.getTypeName();
    }
}
