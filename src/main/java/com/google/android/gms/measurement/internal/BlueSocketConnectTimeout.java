package com.google.android.gms.measurement.internal;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import garteto.BlueSocket;

/**
 * The reader socket's connect timeout (R8 placed it under the name j5_2; type 1): closes the socket
 * when no connection was made within the timeout, which aborts the blocking connect().
 */
public final class BlueSocketConnectTimeout implements Runnable {
    public final int type;
    public final long outTime;
    public final BlueSocket blueSocket;

    public BlueSocketConnectTimeout(int type, long outTime, BlueSocket blueSocket) {
        this.type = type;
        this.outTime = outTime;
        this.blueSocket = blueSocket;
    }

    @Override
    public void run() {
        while (!blueSocket.connected && !blueSocket.connectFailed
                && System.currentTimeMillis() - blueSocket.connectStartTime < outTime) {
            SystemClock.sleep(100L);
        }
        if (!blueSocket.connected && !blueSocket.connectFailed && blueSocket.socket != null) {
            try {
                blueSocket.socket.close();
            } catch (IOException e) {
                Log.e("BlueSocket", "outTimetask close IOException e::" + e);
            }
        }
    }
}
