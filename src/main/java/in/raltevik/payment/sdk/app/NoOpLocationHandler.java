/*
 * Transform that ignores its argument, which may be null, and always returns Unit.
 */
package in.raltevik.payment.sdk.app;

import functions.Transform;
import kotlin.Unit;

public final class NoOpLocationHandler implements Transform {
    @Override
    public final Object invoke(Object l) {
        return Unit.INSTANCE;
    }
}
