/*
 * Runnable that unregisters and then registers the TonePlayer headset receiver again.
 */
package garteto;

public final class ControllerStopTask extends Object implements Runnable {
    @Override
    public final void run() {
        TonePlayer.unregisterHeadsetReceiver();
        TonePlayer.registerHeadsetReceiver();
    }
}
