package garteto;

import java.util.Locale;

/**
 * The card reader controller's shared lock, which the headset events take, the locale its texts use,
 * whether frames are dumped to the log, and the drop of the reader's link.
 */
public final class PosController {
	public static final Object lock = new Object();
	public static Locale locale = Locale.getDefault();
	public static boolean debugEnabled = false;

	public static void disconnectPos() {
		MessageComm.currentTransport.disconnect();
	}
}
