/*
 * A Runnable whose run method does nothing when it is called.
 */
package com.ixdenia.accessories;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
