package kotlinx.coroutines.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Thin stand-in for kotlinx.coroutines' internal LinkedListChannel under its R8 name l_2. */
public class l_2<E> extends LinkedListChannel<E> {
    public l_2(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
