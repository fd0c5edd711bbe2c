/*
 * Producer that reads CircularProgressButton.initMarker and returns Unit, producing no other
 * value.
 */
package in.raltevik.payment.sdk.custom_views.circular_button;

import functions.Producer;
import kotlin.Unit;

public final class CircularButtonDefaultAction implements Producer {
    @Override
    public final Object invoke() {
        int initMarker = CircularProgressButton.initMarker;
        return Unit.INSTANCE;
    }
}
