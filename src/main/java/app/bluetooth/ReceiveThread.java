/*
 * Reads bytes from a BlueSocket's input stream in the background and assembles one frame at a time
 * in the owner's buffer. Bytes are appended only while dataSite is zero. A frame starts with 'A',
 * 'F' and a two-byte big-endian length, and it is complete once dataLen+6 bytes are in. On
 * completion the thread takes the writing flag via syncFlag, publishes the byte count in dataSite
 * and releases the flag. A stream failure or end of stream clears the owner's connection fields
 * and ends the thread.
 */
package app.bluetooth;

import android.util.Log;

import java.io.IOException;

public final class ReceiveThread extends Thread {

    public final BlueSocket owner;
    /**
     * Each read takes at most 1024 bytes, which limits how far receivedCount can pass bufferSize
     * in one step.
     */
    public final byte[] readBuffer = new byte[1024];

    public ReceiveThread(BlueSocket blueSocket) {
        owner = blueSocket;
        this.setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    public final void run() {
        final byte[] chunk = readBuffer;
        owner.running = true;
        owner.dataSite = 0;
        owner.receivedCount = 0;
        owner.dataLen=0;
        frames:
        while (owner.connected && owner.running) {
            try {
                // the connection state is checked again only after a whole frame has been received
                while (true) {
                    //  read the data stream
                    Log.d("BlueSocket","starting receive data...");
                    // Blocks until data arrives; closing the socket makes the read throw, which
                    // ends the thread.
                    int iLen = owner.inputStream.read(chunk, 0, 1024);
                    if (iLen < 0) {
                        throw new IOException("stream closed");
                    }
                    Log.d("BlueSocket","len::" + iLen
                            + ">>>miBufDataSite::" + owner.dataSite);

                    // While dataSite is nonzero, a finished frame is waiting, and bytes read
                    // meanwhile are dropped.
                    if ((iLen > 0) && (owner.dataSite == 0)) {
                        owner.receivedCount += iLen;
                        // A growth of 1024 is enough because one read adds at most 1024 bytes. For
                        // example, 3000 stored plus 500 read gives 3500, which is over 3072, so
                        // the buffer becomes 4096 with the old contents kept.
                        if (owner.receivedCount> BlueSocket.bufferSize) {
                            byte[] oldBuffer = new byte[BlueSocket.bufferSize];
                            System.arraycopy(owner.buffer, 0, oldBuffer, 0, BlueSocket.bufferSize);
                            owner.buffer = new byte[BlueSocket.bufferSize += 1024];
                            System.arraycopy(oldBuffer, 0, owner.buffer, 0, BlueSocket.bufferSize - 1024);
                        }

                        System.arraycopy(chunk, 0, owner.buffer, owner.receivedCount - iLen, iLen);

                        if(owner.receivedCount>=5){
                            // frame header: 'A', 'F', length high byte, length low byte
                            if (owner.dataLen==0){
                                if ((owner.buffer[0]&0xFF)=='A'&&(owner.buffer[1]&0xFF)=='F'){
                                    char lenH =(char) (owner.buffer[2]&0xFF);
                                    char lenL =(char) (owner.buffer[3]&0xFF);
                                    Log.d("BlueSocket","lenH::"+(int) lenH+">>>lenL::"+(int) lenL);
                                    // For example, length bytes 0x01 and 0x02 give 258, so the
                                    // frame is complete at 264 bytes.
                                    owner.dataLen = (lenH<<8)+lenL;
                                    Log.d("BlueSocket","dataLen::"+owner.dataLen);
                                    if (owner.receivedCount>=owner.dataLen+6){
                                        owner.frameReady = true;

                                    } else{
                                        owner.frameReady = false;
                                    }
                                } else {
                                    // Bytes that do not start with the header are discarded, and
                                    // collection restarts at offset zero.
                                    owner.dataLen=0;
                                    owner.receivedCount = 0;
                                }
                            }

                            if (owner.frameReady){
                                owner.frameReady = false;
                            } else if (owner.dataLen==0){
                                continue;
                            } else if (owner.receivedCount<owner.dataLen+6){
                                continue;
                            } else {
                                owner.dataLen = 0;
                            }

                            // Waits until reading is released before publishing the frame.
                            owner.syncFlag((byte)3);
                            if (owner.buffer != null)
                            {
                                Log.d("BlueSocket","iReadCnt::" + owner.receivedCount);
                                // The byte count in dataSite marks the buffer as full until
                                // sendData clears it.
                                owner.dataSite = owner.receivedCount;
                                owner.receivedCount = 0;
                                owner.dataLen = 0;
                                owner.writing = false;
                            }
                            // Returns to the outer loop so that connected and running are checked
                            // again.
                            continue frames;
                        }
                    }
                }
            }catch (IOException e) {
                Log.e("BlueSocket","IOException e"
                        + e.toString());
                // Any read failure, including end of stream, marks the link as down and ends the
                // thread.
                owner.inputStream = null;
                owner.outputStream = null;
                owner.socket = null;
                owner.connected = false;
                owner.running = false;
                return;
            }
        }
    }
}
