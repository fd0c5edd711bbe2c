/*
 * Transform that unboxes its argument as an Integer, discards it and returns Unit; null throws.
 */
package in.raltevik.payment.sdk.app;

import functions.Transform;
import kotlin.Unit;

public final class NoOpIntHandler implements Transform {
    @Override
    public final Object invoke(Object i) {
        ((Integer) i).intValue();
        return Unit.INSTANCE;
    }
}
