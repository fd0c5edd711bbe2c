/*
 * Runnable that only unregisters the TonePlayer headset receiver when run.
 */
package garteto;

public final class ControllerStartTask extends Object implements Runnable {
    @Override
    public final void run() {
        TonePlayer.unregisterHeadsetReceiver();
    }
}
