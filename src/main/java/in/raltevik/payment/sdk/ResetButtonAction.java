/*
 * Kotlin no-argument callback whose effect depends on kind. Kind 0 does nothing, and any other
 * value reads a static field of CircularProgressImageButton first. Both paths return
 * Unit.INSTANCE.
 */
package in.raltevik.payment.sdk;

import in.raltevik.payment.sdk.custom_views.circular_button.CircularProgressImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetButtonAction
implements Function0 {
    public final int kind;

    public ResetButtonAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default: {
                // Reading the static field makes sure the button class is initialized.
                int initTrigger = CircularProgressImageButton.$r8$clinit;
                return Unit.INSTANCE;
            }
        }
    }
}
