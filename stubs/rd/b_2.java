package rd;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Obfuscated name of Gson's @SerializedName (value = the JSON key). Java cannot alias an
 * annotation type, so Gson does not read this one by itself: a Gson that must honour it gets a
 * FieldNamingStrategy reading value() (where the field name differs from the key).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    String value();

    String[] alternate() default {};
}
