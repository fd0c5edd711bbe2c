package kotlinx.coroutines.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Thin stand-in for kotlinx.coroutines' internal ConflatedChannel under its R8 name k_2. */
public class k_2<E> extends ConflatedChannel<E> {
    public k_2(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
