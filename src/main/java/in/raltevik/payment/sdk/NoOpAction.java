/*
 * Kotlin Function0 with no effect; invoking it just yields Unit.INSTANCE.
 */
package in.raltevik.payment.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction
implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
