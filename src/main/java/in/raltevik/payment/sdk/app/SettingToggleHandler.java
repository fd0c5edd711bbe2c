/*
 * Turns a permission result into a call to LocationHelper.onMessagePermissionResult, passing the
 * stored LocationSupplier as the action to run, the helper and the unboxed flag.
 */
package in.raltevik.payment.sdk.app;

import functions.Producer;
import functions.Transform;

public final class SettingToggleHandler implements Transform {
    public final Producer action;
        public final LocationHelper locationHelper;

        public SettingToggleHandler(LocationHelper locationHelper, LocationSupplier locationSupplier) {
            this.action = locationSupplier;
            this.locationHelper = locationHelper;
        }

        @Override
        public final Object invoke(Object componentActivity) {
            // Despite the parameter name, the argument must be a non-null Boolean; anything else
            // throws on the cast or the unboxing.
            return LocationHelper.onMessagePermissionResult(this.action, this.locationHelper, ((Boolean) componentActivity).booleanValue());
        }
}
