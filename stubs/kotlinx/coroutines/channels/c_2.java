package kotlinx.coroutines.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Thin stand-in for kotlinx.coroutines' internal ArrayChannel under its R8 name c_2. */
public class c_2<E> extends ArrayChannel<E> {
    public c_2(int capacity, BufferOverflow onBufferOverflow, Function1<? super E, Unit> onUndeliveredElement) {
        super(capacity, onBufferOverflow, onUndeliveredElement);
    }
}
