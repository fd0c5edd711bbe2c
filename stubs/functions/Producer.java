package functions;

import kotlin.jvm.functions.Function0;

/** Obfuscated name of kotlin.jvm.functions.Function0 (a no-argument Kotlin lambda), as the lambda classes implement it. */
public interface Producer extends Function0<Object> {
}
