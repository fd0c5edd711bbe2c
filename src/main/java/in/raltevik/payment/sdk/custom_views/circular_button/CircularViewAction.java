/*
 * Producer that holds a view and a kind and, on each invoke, passes the view to the matching
 * static createViewLazyValue factory, returning its result.
 */
package in.raltevik.payment.sdk.custom_views.circular_button;

import android.view.View;

import functions.Producer;

// kind 0 targets CircularProgressButton, any other kind CircularProgressImageButton
public final class CircularViewAction implements Producer {
    public final int kind;
    public final View view;

    public CircularViewAction(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The cast happens only here, so a view that does not match its kind fails at invoke time,
        // not in the constructor.
        switch (this.kind) {
            case 0:
                return CircularProgressButton.createViewLazyValue((CircularProgressButton) this.view);
            default:
                return CircularProgressImageButton.createViewLazyValue((CircularProgressImageButton) this.view);
        }
    }
}
