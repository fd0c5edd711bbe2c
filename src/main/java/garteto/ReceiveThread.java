/*
 * Runs on its own thread, reading the BlueSocket's input stream up to 1024 bytes at a time into
 * the socket's buffer until one whole packet is present. A packet starts with 'A' 'F' and a
 * big-endian 16-bit length. Once length plus 6 bytes have arrived, they are published by setting
 * bufferPos, and nothing more is stored until a send clears bufferPos. An IOException or end of
 * stream marks the socket disconnected and ends the thread.
 */
package garteto;

import android.util.Log;

import java.io.IOException;

public final class ReceiveThread extends Thread {
    public final BlueSocket connection;
    /**
     * Scratch space for one read, so at most 1024 new bytes arrive per pass.
     */
    public final byte[] buffer = new byte[1024];

    @Override
    public final void run() {
        int iReadCnt;
        byte[] cReadBuf = this.buffer;
        BlueSocket con = this.connection;
        con.receiving = true;

        // Counters start at zero so the first bytes read are taken as the start of a packet.
        con.bufferPos = 0;
        con.receivedCount = 0;
        con.expectedLength = 0;
        receiveLoop:
        while (con.connected && con.receiving) {
            try {
                // keeps reading until a whole "AF" packet has arrived; only then is the loop condition checked again
                while (true) {
                    Log.d("BlueSocket", "starting receive data...");
                    int len = con.inputStream.read(cReadBuf, 0, cReadBuf.length);
                    if (len < 0) {
                        throw new IOException("stream closed");
                    }
                    Log.d("BlueSocket", "len::" + len + ">>>miBufDataSite::" + con.bufferPos);

                    // Zero-byte reads are dropped, and so are all reads while bufferPos is
                    // nonzero, until send resets it.
                    if (len > 0 && con.bufferPos == 0) {
                        con.receivedCount = iReadCnt = con.receivedCount + len;
                        int iLenDataSite = con.receivedCount;
                        // The stored count was at most maxBufferSize before this read, and a read
                        // adds at most 1024 bytes, so one 1024-byte growth step always makes room.
                        // maxBufferSize is static, so growth also sets the size later BlueSocket
                        // objects start with.
                        if (iLenDataSite > con.maxBufferSize) {
                            byte[] ctBuf = new byte[con.maxBufferSize];
                            System.arraycopy(con.buffer, 0, ctBuf, 0, con.maxBufferSize);
                            con.buffer = new byte[con.maxBufferSize += 1024];
                            System.arraycopy(ctBuf, 0, con.buffer, 0, ctBuf.length);
                        }
                        System.arraycopy(cReadBuf, 0, con.buffer, con.receivedCount - len, len);
                        // With fewer than 5 bytes the loop keeps reading before judging the
                        // header.
                        if (con.receivedCount >= 5) {
                            if (con.expectedLength == 0) {
                                // For a header 41 46 00 0A the length is (0<<8)+10 = 10, and the
                                // packet is complete at 16 bytes. A buffer that does not start
                                // with 'A' 'F' is discarded by resetting the count to 0.
                                if ((con.buffer[0] & 0xFF) == 65 && (con.buffer[1] & 0xFF) == 70) {
                                    int iLenH = con.buffer[2] & 0xFF;
                                    int iLenL = con.buffer[3] & 0xFF;
                                    Log.d("BlueSocket", "lenH::" + iLenH + ">>>lenL::" + iLenL);
                                    iReadCnt = (iLenH << 8) + iLenL;
                                    con.expectedLength = iReadCnt;
                                    Log.d("BlueSocket", "dataLen::" + iReadCnt);
                                    con.packetReady = con.receivedCount >= iReadCnt + 6 ? true : false;

                                } else {
                                    con.expectedLength = 0;
                                    con.receivedCount = 0;
                                }
                            }
                            // packetReady covers a packet completed by the same read that brought
                            // its header. The last branch covers one completed by a later read. An
                            // unknown header or a short packet goes back to reading.
                            if (con.packetReady) {
                                con.packetReady = false;
                            } else if (con.expectedLength == 0 || con.receivedCount < con.expectedLength + 6) {
                                continue;
                            } else {
                                con.expectedLength = 0;
                            }
                            // Waits until inputBusy is clear and claims outputBusy before
                            // publishing, then releases it below.
                            con.syncBusy((byte) 3);
                            if (con.buffer != null) {
                                Log.d("BlueSocket", "iReadCnt::" + con.receivedCount);
                                // bufferPos receives the full byte count, which can exceed length
                                // plus 6 when the last read carried extra bytes.
                                con.bufferPos = con.receivedCount;
                                con.receivedCount = 0;
                                con.expectedLength = 0;
                                con.outputBusy = false;
                            }
                            continue receiveLoop;
                        }
                    }
                }
            } catch (IOException e) {
                Log.e("BlueSocket", "IOException e" + e.toString());
                con.inputStream = null;
                con.outputStream = null;
                con.socket = null;
                con.connected = false;
                con.receiving = false;
            }
            // Reached only after an IOException, since the inner loop never ends normally.
            break;
        }
    }

    /**
     * Priority 10 is Thread.MAX_PRIORITY. The thread is not started here; BlueSocketManager starts
     * it after connecting.
     */
    public ReceiveThread(BlueSocket mbsSocket) {
        this.connection = mbsSocket;
        this.setPriority(10);
    }
}
