package kotlinx.coroutines.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Thin stand-in for kotlinx.coroutines' internal RendezvousChannel under its R8 name r_2. */
public class r_2<E> extends RendezvousChannel<E> {
    public r_2(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
