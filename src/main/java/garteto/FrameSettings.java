package garteto;

/** The address the tone frames are sent to (buildFrame puts it in the top two bits of d[1]). */
public final class FrameSettings {
	public static int destAddress;
}
