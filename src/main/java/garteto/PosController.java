package garteto;

/** The card reader controller's shared lock, which the headset events take. */
public final class PosController {
	public static final Object lock = new Object();
}
