package com.pax.gl.commhelper;

import com.pax.gl.commhelper.exception.CommException;

/**
 * Stand-in for the PAX GL comm helper's IComm (a terminal's serial/USB/Bluetooth link), which is
 * not available: send and receive raw bytes, drop pending input, and report the link's state.
 */
public interface IComm {

    enum EConnectStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    void send(byte[] data) throws CommException;

    byte[] recv(int length) throws CommException;

    void reset();

    EConnectStatus getConnectStatus();
}
