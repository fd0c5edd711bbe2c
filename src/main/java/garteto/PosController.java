package garteto;

import java.util.Locale;

/** The card reader controller's shared lock, which the headset events take, and the locale its texts use. */
public final class PosController {
	public static final Object lock = new Object();
	public static Locale locale = Locale.getDefault();
}
