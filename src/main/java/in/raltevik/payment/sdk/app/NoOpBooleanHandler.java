/*
 * Transform that unboxes its argument as a Boolean, discards it and returns Unit; a null argument
 * throws.
 */
package in.raltevik.payment.sdk.app;

import functions.Transform;
import kotlin.Unit;

public final class NoOpBooleanHandler implements Transform {
    @Override
    public final Object invoke(Object b) {
        ((Boolean) b).booleanValue();
        return Unit.INSTANCE;
    }
}
