package tj;

import io.reactivex.functions.Consumer;

/**
 * Obfuscated alias of RxJava 2's io.reactivex.functions.Consumer.
 */
public interface g_2<T> extends Consumer<T> {
}
