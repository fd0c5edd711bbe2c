/*
 * Same routing for a permission result, but to LocationHelper.onSnackPermissionResult, and the
 * stored action may be any Producer rather than only a LocationSupplier.
 */
package in.raltevik.payment.sdk.app;

import functions.Producer;
import functions.Transform;

public final class ToggleDispatchHandler implements Transform {
    public final Producer action;
        public final LocationHelper locationHelper;

        public ToggleDispatchHandler(LocationHelper locationHelper, Producer locationSupplier) {
            this.action = locationSupplier;
            this.locationHelper = locationHelper;
        }

        @Override
        public final Object invoke(Object dispatchResult) {
            // The argument must be a non-null Boolean; any other value throws on the cast or the
            // unboxing.
            return LocationHelper.onSnackPermissionResult(this.action, this.locationHelper, ((Boolean) dispatchResult).booleanValue());
        }
}
