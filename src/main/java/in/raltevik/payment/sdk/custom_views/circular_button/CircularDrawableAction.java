/*
 * Producer that chooses one of three static createLazyValue factories by kind and applies it to
 * the stored target, returning what that factory returns.
 */
package in.raltevik.payment.sdk.custom_views.circular_button;

import functions.Producer;

public final class CircularDrawableAction implements Producer {
    public final int kind;
    public final Object target;

    public CircularDrawableAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts the target to CircularProgressButton and kind 1 to
        // CircularProgressImageButton; any other kind is treated as a
        // CircularRevealAnimatedDrawable. A mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CircularProgressButton.createLazyValue((CircularProgressButton) this.target);
            case 1:
                return CircularProgressImageButton.createLazyValue((CircularProgressImageButton) this.target);
            default:
                return CircularRevealAnimatedDrawable.createLazyValue((CircularRevealAnimatedDrawable) this.target);
        }
    }
}
