/*
 * Frames commands for an external device, sends them over whichever transport is currently
 * selected, and matches the replies by sequence number. A background runnable reads the selected
 * transport, rebuilds 'MF' frames, and queues those whose sequence follows the last one sent; any
 * other frame is logged as a message the device sent on its own. sendAndReceive builds a frame
 * from a PacketBuilder, writes it under a class-wide lock, then waits in receiveDataWait, which
 * drains that queue. The counter PacketBuilder.sequenceNo is shared by the sending and receiving
 * sides, and destroy stops the loop before it releases the transport.
 */
package garteto;

import android.content.Context;
import android.util.Log;

import util.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class MessageComm {
    public static final BluetoothComm noneTransport = new BluetoothComm();
    public static final AudioRecordController audioTransport = new AudioRecordController();
    public static final BleCommunicator bleTransport = new BleCommunicator();
    public static final UsbHidTransport hidTransport = new UsbHidTransport();
    /**
     * Starts on noneTransport; getDeviceType reports which of the four transport instances is
     * selected.
     */
    public static Communicator currentTransport = MessageComm.noneTransport;
    public static boolean BIsInitOK = false;
    public static Context context = null;
    public static Thread receiveThread = null;
    /**
     * Volatile because the receive loop reads it on another thread; once it is true the loop ends.
     */
    public static volatile boolean destroyed = false;
    public static final Runnable receiveRunnable = new Runnable() {
        @Override
        public final void run() {
            byte[] buffer = new byte[4096];
            BluetoothComm defaultTransport = MessageComm.noneTransport;
            Log.w("MessageComm", "recv runnable ");
            // These persist across loop passes, so a frame that arrives in pieces is put together
            // over several reads.
            int received = 0;
            int frameLength = 0;
            while (!MessageComm.destroyed) {
                if (MessageComm.currentTransport.isConnected()) {
                    try {
                        if (MessageComm.currentTransport.available() > 0) {
                            boolean isExpected = true;
                            // a frame starts with 'M' 'F'
                            if (received == 0 && MessageComm.currentTransport.read(0, 1, buffer) == 1 && buffer[0] == 77
                                    && MessageComm.currentTransport.read(1, 1, buffer) == 1 && buffer[1] == 70) {
                                received = 2;
                                frameLength = 0;
                            }
                            if (received >= 2 && received < 4) {
                                // Reads at most the bytes still missing from the 4-byte prefix,
                                // since the length bytes may come in separate reads.
                                received += MessageComm.currentTransport.read(received, 4 - received, buffer);
                                if (received == 4) {
                                    // body length is sent as two BCD bytes
                                    String high = String.format("%02X", buffer[2] & 0xff);
                                    String low = String.format("%02X", buffer[3] & 0xff);
                                    // Adds 2 header, 2 length, 1 terminator and 1 checksum byte.
                                    // Example: bytes 0x01 0x25 give 125 + 6 = 131. A nibble from A
                                    // to F makes parseInt throw, and the catch below resets the
                                    // state.
                                    frameLength = Integer.parseInt(high) * 100 + Integer.parseInt(low) + 2 + 2 + 1 + 1;
                                    // Frames larger than the 4096-byte buffer are dropped and the
                                    // parser starts over.
                                    if (frameLength > buffer.length) {
                                        Log.e("MessageComm", "frame length out of range:" + frameLength);
                                        received = 0;
                                        frameLength = 0;
                                    }
                                }
                            }
                            if (received >= 4) {
                                // Reads no further than frameLength, so any bytes of the next
                                // frame stay in the transport.
                                received += MessageComm.currentTransport.read(received, frameLength - received, buffer);
                                if (received == frameLength) {
                                    int sequence = PacketBuilder.sequenceNo;
                                    byte frameSequence = buffer[7];
                                    // A reply carries the sent number plus one. frameSequence is a
                                    // signed byte, so 127 + 1 = 128 can never match, and the pair
                                    // 127 and 0 is accepted on its own.
                                    boolean isNextSequence = sequence + 1 == frameSequence;
                                    if (sequence != 127 || frameSequence != 0) {
                                        isExpected = isNextSequence;
                                    }
                                    Log.w("MessageComm", "MessageSend.ID:" + PacketBuilder.sequenceNo);
                                    Log.w("MessageComm", "isid:" + isExpected);
                                    if (isExpected) {
                                        // Copies the bytes out because buffer is reused for the
                                        // next frame.
                                        ReceivedFrame frame = new ReceivedFrame();
                                        byte[] frameData = frame.data = new byte[received];
                                        frame.length = received;
                                        HexUtils.copyBytes(0, 0, received, frameData, buffer);
                                        Log.w("MessageComm", "queueMessage data:" + frame.length);
                                        MessageComm.receiveQueue.add(frame);
                                    } else {
                                        ResponsePacket packet = new ResponsePacket(received, buffer);
                                        int command = packet.getRespCode();
                                        if (command != 7595) {
                                            HexUtils.logHex("handlerecv:", received, buffer);
                                        }
                                        if (command != 7595) {
                                            if (command != 32778) {
                                                if (command == 36885) {
                                                    Locale locale = PosController.locale;
                                                }
                                            } else {
                                                packet.readBlock();
                                                Locale locale = PosController.locale;
                                            }
                                        } else {
                                            // Response code 7595 carries text, which is decoded as
                                            // GBK and logged.
                                            byte[] data = packet.readBlock();
                                            Log.v("Terminal", new String(data, Charset.forName("GBK")));
                                        }
                                    }
                                    // Resets after every complete frame, whether it was queued or
                                    // not.
                                    received = 0;
                                    frameLength = 0;
                                }
                            }
                        } else {
                            Thread.sleep(10L);
                        }
                    } catch (Exception e) {
                        BluetoothComm fallbackTransport = MessageComm.noneTransport;
                        Log.e("MessageComm", "socket read fail." + e.getMessage());
                        // Any read failure, including a bad length, throws away the partial frame
                        // and pauses 300 ms.
                        received = 0;
                        frameLength = 0;
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException interrupted) {
                            interrupted.printStackTrace();
                        }
                    }
                }
                // Pauses 10 ms on every pass, including while disconnected, so the loop never
                // busy-spins.
                HexUtils.sleepMillis(10L);
            }
        }
    };
    /**
     * Filled by the receive loop and drained by receiveDataWait on the caller's thread.
     */
    public static final ConcurrentLinkedQueue<ReceivedFrame> receiveQueue = new ConcurrentLinkedQueue<>();
    /**
     * When set, receiveDataWait stops with USERCANCELERROR; each exchange clears it before
     * sending.
     */
    public static volatile boolean cancelFlag = false;

    /**
     * Returns a ResponsePacket holding the reply length and bytes, or a negative CommResult code.
     * Each call advances the shared sequence number.
     */
    public static ResponsePacket sendAndReceive(PacketBuilder packetBuilder, int timeout) {
        Log.d("MessageComm", "blue_comm_prc timeout:" + timeout);
        boolean connected = MessageComm.currentTransport.isConnected();
        byte[] payload = null;
        if (!connected) {
            // -2 is the same code as SENDERROR.
            return new ResponsePacket(-2, null);
        }
        byte[] frame = new byte[4096];
        byte[] response = new byte[4096];
        ArrayList params = packetBuilder.parts;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Concatenates the builder's parts in list order to form the payload.
            for (byte[] param : (ArrayList<byte[]>) params) {
                stream.write(param);
            }
            stream.flush();
            payload = stream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {}
        }
        int length = payload.length;
        // header 'M' 'F'
        frame[0] = 77;
        frame[1] = 70;
        // body length as two BCD bytes
        int bodyLength = length + 4;
        int high = bodyLength / 100 & 0xff;
        int highTens = high / 10;
        frame[2] = (byte) ((highTens << 4) + (high - highTens * 10) & 0xff);
        int low = bodyLength % 100 & 0xff;
        int lowTens = low / 10;
        frame[3] = (byte) ((lowTens << 4) + (low - lowTens * 10) & 0xff);
        frame[4] = 47;
        int command = packetBuilder.channel;
        // Command number written high byte first.
        frame[5] = (byte) (command / 256 & 0xff);
        frame[6] = (byte) (command % 256 & 0xff);
        if (PacketBuilder.sequenceNo == -1) {
            // On first use the counter starts at a random value from 0 to 127.
            PacketBuilder.sequenceNo = new Random().nextInt() & 0x7f;
        }
        // sequence numbers run from 1 to 127
        int sequence = PacketBuilder.sequenceNo;
        if (sequence == 127) {
            PacketBuilder.sequenceNo = 1;
        } else {
            PacketBuilder.sequenceNo = sequence + 1;
        }
        // Written after the increment, so replies are compared against this same stored value.
        frame[7] = (byte) PacketBuilder.sequenceNo;
        int position = 8;
        int index = 0;
        while (index < length) {
            frame[position] = payload[index];
            index++;
            position++;
        }
        int end = position + 1;
        // Terminator byte 2 follows the payload; the checksum below covers it along with the
        // length bytes.
        frame[position] = 2;
        // XOR checksum over everything after the header
        byte[] checked = new byte[end - 2];
        int source = 2;
        int count = 0;
        while (source < end) {
            checked[count] = frame[source];
            source++;
            count++;
        }
        byte checksum = 0;
        for (int n = 0; n < count; n++) {
            checksum ^= checked[n];
        }
        // Total includes the checksum byte.
        int total = end + 1;
        frame[end] = checksum;
        Log.d("MessageComm", "blue_comm_prc sendandrecv start");
        int result;
        // Writes and the wait for the reply are done one exchange at a time across threads.
        synchronized (MessageComm.class) {
            MessageComm.cancelFlag = false;
            try {
                MessageComm.currentTransport.clear();
                long startTime = System.currentTimeMillis();
                long sendStartTime = System.currentTimeMillis();
                int sent;
                int written;
                // Sends in 256-byte chunks with a 100 ms pause after each full chunk, for up to 10
                // s. Example: 600 bytes go as 256, 256, then 88. If the time runs out before
                // everything is written, the result is SENDERROR.
                for (sent = 0; sent < total && System.currentTimeMillis() - sendStartTime < 10000L; sent += written) {
                    int remaining = total - sent;
                    if (remaining > 256) {
                        written = MessageComm.currentTransport.write2(sent, 256, frame);
                        HexUtils.sleepMillis(100L);
                    } else {
                        written = MessageComm.currentTransport.write2(sent, remaining, frame);
                    }
                }
                if (sent == total) {
                    DateFormat format = new SimpleDateFormat("HH:mm:ss");
                    boolean debugEnabled = PosController.debugEnabled;
                    if (debugEnabled) {
                        HexUtils.logHex("MFM60SEND(" + format.format(new Date()) + "):", total, frame);
                    }
                    result = receiveDataWait(timeout, response);
                    if (result > 0 && debugEnabled) {
                        HexUtils.logHex("MFM60RECV(" + format.format(new Date()) + "):", result, response);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    // Rate in bytes per second; Math.max avoids dividing by zero when elapsed is
                    // 0.
                    Log.w("MessageComm",
                            String.format("t=%d sendlen=%d recvlen=%d  d= %d ", elapsed, total,
                            result, (total + result) * 1000 / Math.max(elapsed, 1L)) + " mRecvHeaderData=" + AudioRecorder.decoded);
                } else {
                    result = CommResult.SENDERROR.code;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = CommResult.OTHERERROR.code;
            }
        }
        Log.d("MessageComm", "sendandrecv len:" + result);
        // A lost connection found while waiting also disconnects the POS.
        if (result == CommResult.DISCONNECTERROR.code) {
            Log.w("MessageComm", "TRANSERROR.DISCONNECTERROR disconnectPos");
            PosController.disconnectPos();
        }
        Log.d("MessageComm", "blue_comm_prc sendandrecv end");
        ResponsePacket responsePacket = new ResponsePacket(result, response);
        Log.d("MessageComm", "MessageRecv ret.getCommRet():" + responsePacket.getResultCode());
        Log.d("MessageComm", "blue_comm_prc MessageRecv end");
        // On a CANCEL result, sends command 7432 with a 1.5 s timeout and reads its block if that
        // succeeds, but still returns the cancelled response.
        if (responsePacket.getResultCode() == ErrorCode.CANCEL) {
            Locale locale = PosController.locale;
            ResponsePacket cancelResponse = sendAndReceive(new PacketBuilder(7432), 1500);
            if (cancelResponse.getResultCode() == ErrorCode.NOERROR) {
                cancelResponse.readBlock();
            }
        }
        return responsePacket;
    }

    /**
     * Polls the queue every 10 ms and returns the length of the first frame with the expected
     * sequence. It stops on timeout, cancelFlag or disconnection and returns a negative code.
     */
    public static int receiveDataWait(int timeout, byte[] buffer) {
        long begintime = System.currentTimeMillis();
        while (System.currentTimeMillis() - begintime < timeout && !cancelFlag && currentTransport.isConnected()) {
            ConcurrentLinkedQueue<ReceivedFrame> queue = MessageComm.receiveQueue;
            if (!queue.isEmpty()) {
                ReceivedFrame frame = queue.poll();
                int sequence = PacketBuilder.sequenceNo;
                boolean bIsid = true;
                byte[] data = frame.data;
                boolean isNextSequence = sequence + 1 == data[7];
                // The copy happens before the sequence check, so a rejected frame still overwrites
                // buffer while waiting goes on.
                HexUtils.copyBytes(0, 0, frame.length, buffer, data);
                // Same 127 and 0 wraparound rule as the receive loop.
                if (PacketBuilder.sequenceNo != 127 || frame.data[7] != 0) {
                    bIsid = isNextSequence;
                }
                if (bIsid) {
                    return frame.length;
                }
            }
            HexUtils.sleepMillis(10L);
        }
        DateUtils.logBoolean(new StringBuilder("ReceiveData_wait isCancel:"), cancelFlag, "MessageComm");
        // When several apply, cancel takes priority over disconnect, and disconnect over timeout.
        return (cancelFlag ? CommResult.USERCANCELERROR : !currentTransport.isConnected() ? CommResult.DISCONNECTERROR : CommResult.RECVTIMEOUTERROR).code;
    }

    public static DeviceType getDeviceType() {
        Communicator transport = MessageComm.currentTransport;
        if (transport instanceof BleCommunicator) {
            return DeviceType.BLE;
        }
        if (transport instanceof AudioRecordController) {
            return DeviceType.AUDIO;
        }
        if (transport instanceof UsbHidTransport) {
            return DeviceType.HID;
        }
        // noneTransport and any other type also report BLUETOOTH.
        return DeviceType.BLUETOOTH;
    }

    public static ResponsePacket send(PacketBuilder pSendData) {
        // Uses a fixed 5000 ms reply timeout.
        return sendAndReceive(pSendData, 5000);
    }

    public static void destroy() {
        Log.w("MessageComm", "destory " + getDeviceType().name());
        try {
            destroyed = true;
            Thread thread = MessageComm.receiveThread;
            if (thread != null) {
                // Blocks until the loop sees destroyed, which it checks on each pass.
                thread.join();
                MessageComm.receiveThread = null;
            }
            MessageComm.currentTransport.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if joining or destroying the transport throws.
        BIsInitOK = false;
    }

    /**
     * The codes are negative, so they can never be confused with a received length, which is
     * always positive.
     */
    public enum CommResult {
        CONNECTERROR(-1),
        SENDERROR(-2),
        RECVTIMEOUTERROR(-3),
        USERCANCELERROR(-4),
        DISCONNECTERROR(-5),
        OTHERERROR(-7);

        int code;

        CommResult(int code) {
            this.code = code;
        }
    }

    public static final class ReceivedFrame {
        /**
         * Sized exactly to the frame, so length equals data.length.
         */
        public byte[] data;
        public int length;
    }
}
