/*
 * Producer that reads CircularProgressImageButton.initMarker and returns Unit, producing no other
 * value.
 */
package in.raltevik.payment.sdk.custom_views.circular_button;

import functions.Producer;
import kotlin.Unit;

public final class CircularImageButtonDefaultAction implements Producer {
    @Override
    public final Object invoke() {
        int initMarker = CircularProgressImageButton.initMarker;
        return Unit.INSTANCE;
    }
}
