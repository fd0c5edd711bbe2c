package functions;

import kotlin.jvm.functions.Function1;

/** Obfuscated name of kotlin.jvm.functions.Function1 (a one-argument Kotlin lambda), as the lambda classes implement it. */
public interface Transform extends Function1<Object, Object> {
}
