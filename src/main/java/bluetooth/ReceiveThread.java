/*
 * Reads bytes from a BlueSocket's input stream into the socket's frame buffer and publishes each
 * complete frame by setting dataSite to its length. A frame starts with 'A','F' and a two-byte
 * length and is complete once that length plus six bytes have arrived. Publishing takes the writer
 * lock through waitLock. The loop runs while the socket is connected and receiving; a read failure
 * or end of stream marks it disconnected and ends the thread.
 */
package bluetooth;

import android.util.Log;

import java.io.IOException;

import text.TextHelper;

public final class ReceiveThread extends Thread {
    public final BlueSocket blueSocket;
    /**
     * A read brings at most 1024 bytes, so one 1024-byte growth of the frame buffer always makes
     * room for it.
     */
    public final byte[] readBuffer = new byte[1024];

    public ReceiveThread(BlueSocket blueSocket) {
        this.blueSocket = blueSocket;
        // Runs at Thread.MAX_PRIORITY.
        setPriority(10);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        byte[] readBuffer = this.readBuffer;
        BlueSocket conn = this.blueSocket;
        conn.receiving = true;
        conn.dataSite = 0;
        conn.receivedLength = 0;
        conn.frameLength = 0;
        receiveLoop:
        while (conn.connected && conn.receiving) {
            try {
                while (true) {
                    Log.d("BlueSocket", "starting receive data...");
                    int len = conn.inputStream.read(readBuffer, 0, 1024);
                    // A negative count means end of stream and is handled like a read failure.
                    if (len < 0) {
                        throw new IOException("stream closed");
                    }
                    StringBuilder response = new StringBuilder();
                    response.append("len::");
                    response.append(len);
                    response.append(">>>miBufDataSite::");
                    response.append(conn.dataSite);
                    Log.d("BlueSocket", response.toString());
                    // Data read while the previous frame is still unconsumed is dropped.
                    if (len <= 0 || conn.dataSite != 0) {
                        continue;
                    }
                    conn.receivedLength += len;
                    int oldSize = BlueSocket.bufferSize;
                    if (conn.receivedLength > oldSize) {
                        // Grow the frame buffer by 1 KB, keeping the bytes received so far.
                        byte[] temp = new byte[oldSize];
                        System.arraycopy(conn.buffer, 0, temp, 0, oldSize);
                        BlueSocket.bufferSize += 1024;
                        conn.buffer = new byte[BlueSocket.bufferSize];
                        System.arraycopy(temp, 0, conn.buffer, 0, oldSize);
                    }
                    // New bytes go right after those already held, at offset receivedLength - len.
                    System.arraycopy(readBuffer, 0, conn.buffer, conn.receivedLength - len, len);
                    // Fewer than five bytes cannot hold the header, so parsing waits for more.
                    if (conn.receivedLength >= 5) {
                        if (conn.frameLength == 0) {
                            byte first = conn.buffer[0];
                            byte second = conn.buffer[1];
                            // A frame starts with "AF" followed by a two-byte big-endian payload length.
                            if (((char) (first & 255)) == 'A' && ((char) (second & 255)) == 'F') {
                                char lenH = (char) (conn.buffer[2] & 255);
                                char lenL = (char) (conn.buffer[3] & 255);
                                StringBuilder lengths = TextHelper.newBuilder("lenH::");
                                lengths.append((int) lenH);
                                lengths.append(">>>lenL::");
                                lengths.append((int) lenL);
                                Log.d("BlueSocket", lengths.toString());
                                // Example: length bytes 0x01,0x02 give 258, so the frame is
                                // complete at 264 bytes received.
                                conn.frameLength = lenL + (lenH << 8);
                                Log.d("BlueSocket", "dataLen::" + conn.frameLength);
                                if (conn.receivedLength >= conn.frameLength + 6) {
                                    conn.frameComplete = true;
                                } else {
                                    conn.frameComplete = false;
                                }
                            } else {
                                // Bytes that do not start with the header are dropped, and the
                                // next read starts a new frame at offset zero.
                                conn.frameLength = 0;
                                conn.receivedLength = 0;
                            }
                        }
                        // frameComplete is set only when the header and the whole frame are in by
                        // this read. Otherwise a header parsed earlier is checked against the
                        // bytes counted so far.
                        if (conn.frameComplete) {
                            conn.frameComplete = false;
                        } else {
                            if (conn.frameLength == 0) {
                                continue;
                            }
                            if (conn.receivedLength < conn.frameLength + 6) {
                                continue;
                            }
                            conn.frameLength = 0;
                        }

                        // Publishing resets the counters so the next frame starts at offset zero,
                        // and dataSite now blocks further reads until sendData clears it.
                        conn.waitLock((byte) 3);
                        if (conn.buffer != null) {
                            Log.d("BlueSocket", "iReadCnt::" + conn.receivedLength);
                            conn.dataSite = conn.receivedLength;
                            conn.receivedLength = 0;
                            conn.frameLength = 0;
                            conn.writerLocked = false;
                        }
                        // Restarting the outer loop rechecks connected and receiving after each
                        // published frame.
                        continue receiveLoop;
                    }
                }
            } catch (IOException io) {
                Log.e("BlueSocket", TextHelper.newBuilder("IOException e").append(io.toString()).toString());
                // Clearing connected also makes sendData return -2 instead of writing.
                conn.inputStream = null;
                conn.outputStream = null;
                conn.socket = null;
                conn.connected = false;
                conn.receiving = false;
            }
            break;
        }
    }
}
