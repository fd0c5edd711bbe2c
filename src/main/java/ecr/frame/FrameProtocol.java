/*
 * Sends and receives packages over the comm link as sequences of framed, checksummed chunks, and
 * the peer confirms each frame. A frame is an 8-byte header (0x02 0x01, pack number, frame number,
 * data length), then the data, an XOR check byte and an end byte that says whether more frames
 * follow. sendPack and recvPack split or reassemble packages and retry frames, calling
 * synWithSlave when the numbering drifts; synWithSlave learns the package and frame size limits
 * from the peer. Pack numbers below 1000 mark control frames (0 confirm, 1 sync, 2 out-of-step, 3
 * report), while data packages count from 1000. packNo, frameNo and the negotiated sizes are
 * shared mutable state, and only receive is synchronized.
 */
package ecr.frame;

import android.os.SystemClock;

import androidx.core.view.CardReaderHelpers;

import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.exception.CommException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mn.Link;

import pax.ecr.protocol.api.Debug;
import pax.ecr.protocol.exception.EcrProtocolException;

import sh.CommLink;
import sh.MultipleUploadTypeToken;

import transfer.CaldeRioLogger;

/**
 * Framed packet transfer over the comm link: each frame is confirmed with ACK (0x06) or NAK (0x15),
 * and package/frame sizes are negotiated with a sync exchange.
 */
public final class FrameProtocol {
    /**
     * Every method casts this to CommLink before use, so any other Link implementation fails with
     * a ClassCastException.
     */
    public Link conn;
    /**
     * Only tested for null: when it is set, recvPack answers pack-3 report frames instead of
     * discarding them as control frames.
     */
    public NotificationTypeToken listener;
    /**
     * Largest package sendPack accepts, set from the sync response; -1 (or any non-positive value)
     * means no sync has happened yet.
     */
    public int packSize;
    /**
     * Largest data chunk per frame, also from the sync response; sendPack divides by it, so it
     * must be positive before splitting.
     */
    public int frameSize;
    /**
     * Data package counter written into bytes 2-3 of data frames; it starts at 1000 and is reset
     * to 1000 by each sync.
     */
    public int packNo;
    /**
     * Current frame within a package, counting from 1; recvConfirm and the ACKs both compare
     * against it.
     */
    public int frameNo;

    /**
     * Sizes start at -1 so that the first sendPack forces a sync before any data is split.
     */
    public FrameProtocol(CommLink commLink, MultipleUploadTypeToken multipleUploadTypeToken) {
        conn = null;
        listener = null;
        this.conn = commLink;
        this.listener = multipleUploadTypeToken;
        this.packSize = -1;
        this.frameSize = -1;
        this.packNo = 1000;
        this.frameNo = 0;
    }

    /** Returns the confirm code (0x06 or 0x15), or 0 when a sync is needed. */
    public final byte recvConfirm(int expectedFrameNo) throws EcrProtocolException {
        Debug.d("recvConfirm confirm frame:" + expectedFrameNo);

        Frame frame = new Frame();

        while (true) {
            recvFrame(frame);
            int peerPackNo = CardReaderHelpers.readShort(2, frame.head);
            int peerFrameNo = CardReaderHelpers.readShort(4, frame.head);

            Debug.a("recvConfirm peerPackNo = " + peerPackNo + ",peerFrameNo:" + peerFrameNo);

            if (peerPackNo < 1000) {
                if (peerPackNo == 0) {
                    // A confirm that names a different frame means the two sides disagree on
                    // position, so a resync is requested instead of retrying.
                    if (expectedFrameNo != peerFrameNo) {
                        Debug.d("recvConfirm frame number dose not match, do sync");
                        return (byte) 0;
                    }

                    byte[] data = frame.data;
                    if (data.length == 1) {
                        byte code = data[0];
                        if (code == 6 || code == 21) {
                            return code;
                        }

                        Debug.d("recvConfirm frame data invalid, data is not 0x06 or 0x15");
                    } else {
                        Debug.d("recvConfirm frame data invalid, data is not 0x06 or 0x15");
                    }
                } else if (peerPackNo == 2) {
                    Debug.d("recvConfirm recv out step frame, do sync");
                    return (byte) 0;
                } else {
                    Debug.d("recvConfirm frame number dose not match, peerPackNo:" + peerPackNo + ", continue..");
                }
            } else {
                Debug.d("recvConfirm  frame is not confirm frame, retry to recv confirm  frame ");
            }
        }
    }

    public final void sendConfirmFrame(byte confirmCode, int frameNum) throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("sendConfirmFrame isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("sendConfirmFrame frameNo = " + frameNum + ", confirmCode = " + ((int) confirmCode));

        // 11 bytes = 8 header + 1 data byte + check byte + end byte.
        byte[] frameBytes = new byte[11];

        frameBytes[0] = 2;
        frameBytes[1] = 1;
        // Pack number 0 marks the frame as a confirm, which is how recvConfirm on the peer tells
        // it apart from data.
        frameBytes[2] = 0;
        frameBytes[3] = 0;

        frameBytes[4] = (byte) (frameNum >> 8);
        frameBytes[5] = (byte) (frameNum);

        frameBytes[6] = 0;
        frameBytes[7] = 1;
        frameBytes[8] = confirmCode;
        // The check byte covers header and payload, bytes 0-8; for example a header 02 01 00 00 00
        // 01 00 01 with ACK 06 gives 02^01^01^01^06 = 0x07.
        frameBytes[9] = calcLrc(9, frameBytes);
        frameBytes[10] = (byte) 3;

        Debug.a("sendConfirmFrame sendData = " + CardReaderHelpers.toHex(frameBytes));
        CommLink commLink = (CommLink) this.conn;
        try {
            // Send failures are swallowed, so a lost confirm only shows up as the peer resending
            // the frame.
            commLink.session.comm.send(frameBytes);
        } catch (CommException e) {
            // send failures are ignored here
        }

        Debug.d("sendConfirmFrame finished");
    }

    /**
     * Fills the given frame in three blocking reads: 8 header bytes, data of the length in header
     * bytes 6-7, and a 2-byte tail. A short read at any stage throws -104. A bad start or end byte
     * throws -106, and a check-byte mismatch throws -105; both drain the line first with
     * clearFlush. A read that raises CommException is turned into an empty array, so it fails the
     * same length check.
     */
    public final void recvFrame(Frame frame) throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("recvFrame isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.d("recvFrame");

        CommLink commLink = (CommLink) this.conn;
        try {
            frame.head = commLink.session.comm.recv(8);
        } catch (CommException e) {
            frame.head = new byte[0];
        }

        if (frame.head.length != 8) {
            Debug.b("recvFrame  receive head fail");
            throw new EcrProtocolException(-104);
        }

        Debug.a("recvFrame head = " + CardReaderHelpers.toHex(frame.head));

        if (frame.head[0] == 2 && frame.head[1] == 1) {
            // XOR of the header is kept so the payload XOR can be folded in without storing the
            // whole frame.
            byte headLrc = calcLrc(8, frame.head);
            short dataLen = CardReaderHelpers.readShort(6, frame.head);

            Debug.a("recvFrame head dataLen = " + ((int) dataLen));

            try {
                frame.data = commLink.session.comm.recv(dataLen);
            } catch (CommException e) {
                frame.data = new byte[0];
            }

            if (frame.data == null || frame.data.length != dataLen) {
                Debug.b("recvFrame receive data fail");
                throw new EcrProtocolException(-104);
            }

            Debug.a("recvFrame recv data = " + CardReaderHelpers.toHex(frame.data));

            // Running XOR of header and data; XOR-ing the received check byte into it must give 0,
            // so tail[0] must equal that XOR.
            byte lrc = (byte) (headLrc ^ calcLrc(dataLen, frame.data));
            try {
                frame.tail = commLink.session.comm.recv(2);
            } catch (CommException e) {
                frame.tail = new byte[0];
            }
            if (frame.tail == null || frame.tail.length != 2) {
                Debug.b("recvFrame receive tail fail");
                throw new EcrProtocolException(-104);
            }

            Debug.a("recvFrame recv tail = " + CardReaderHelpers.toHex(frame.tail));

            // Only 0x03 (last frame) and 0x17 (more frames follow) are accepted as end bytes;
            // anything else means the stream is misaligned.
            if (frame.tail[1] != 3 && frame.tail[1] != 23) {
                Debug.b("recv tail[1] not MSG_ETX_END or MSG_ETX_NEXT");
                // Waits and resets before throwing so the remaining bytes of the broken frame do
                // not get read as the next header.
                clearFlush();
                throw new EcrProtocolException(-106);

            } else {
                byte check = (byte) (lrc ^ frame.tail[0]);
                if (check != 0) {
                    Debug.b("recvFrame check lrc failed lrc = " + ((int) check));
                    clearFlush();
                    throw new EcrProtocolException(-105);

                } else {
                    Debug.a("recvFrame end ");
                }
            }
        } else {
            Debug.b("recvFrame receive head fail, first byte is not stx");
            clearFlush();
            throw new EcrProtocolException(-106);
        }
    }

    /**
     * Sends one package as numbered frames, each repeated up to 3 times until ACKed. A NAK, a bad
     * confirm or a recoverable receive error uses up one attempt. A confirm result of 0 runs
     * synWithSlave and restarts the whole package from frame 1 with no cap on restarts. Sync
     * failures (-108, -110) become -101, three failed attempts on one frame give -102, and a
     * package larger than packSize gives -103.
     */
    public final void sendPack(byte[] sendData) throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("sendPack isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("begin sendPack  this.packSize=" + this.packSize + ", this.packNo=" + this.packNo + ", this.frameSize=" + this.frameSize);

        // Lazy negotiation: the sizes are only fetched when they are unset, including after a
        // failed sync has reset them to -1.
        if (this.packSize <= 0 || this.frameSize <= 0) {
            synWithSlave();
        }

        Debug.c("begin sendPack  sendData.length=" + sendData.length);

        // Checked after the sync, because packSize is -1 before it and every non-empty package
        // would be rejected.
        if (sendData.length > this.packSize) {
            throw new EcrProtocolException(-103);
        }

        this.frameNo = 0;
        Debug.a("sendPack begin send data");

        // Ceiling division; for 10 bytes with frameSize 4 this logs 3 frames, sent as 4, 4 and 2
        // bytes.
        Debug.a("sendPack this package include : " + (((sendData.length + this.frameSize) - 1) / this.frameSize) + " frame");

        packLoop:
        while (true) {
            // Reset to 0 on every pass of the outer loop, so a resync resends the package from its
            // first byte.
            int offset = 0;
            frameLoop:
            while (offset < sendData.length) {
                this.frameNo++;
                byte[] frameData;
                boolean lastFrame;
                // Strict less-than makes an exact fit the last frame: 8 bytes with frameSize 4 go
                // out as 4 then 4, and the second carries the 0x03 end byte.
                if (offset + this.frameSize < sendData.length) {
                    frameData = new byte[this.frameSize];
                    System.arraycopy(sendData, offset, frameData, 0, this.frameSize);
                    offset += this.frameSize;
                    lastFrame = false;
                } else {
                    Debug.a("sendPack last remain bytes = " + (sendData.length - offset));
                    frameData = new byte[sendData.length - offset];
                    System.arraycopy(sendData, offset, frameData, 0, sendData.length - offset);
                    offset = sendData.length;
                    lastFrame = true;
                }

                if (!isConnected()) {
                    Debug.d("sendFrame isConnect false");
                    throw new EcrProtocolException(-100);
                }

                Debug.a("sendFrame try to send package " + this.packNo + " frame " + this.frameNo);

                // 10 extra bytes = 8 header + check byte + end byte.
                byte[] frameBytes = new byte[(frameData.length + 10)];
                frameBytes[0] = 2;
                frameBytes[1] = 1;
                frameBytes[2] = (byte) (this.packNo >> 8);
                frameBytes[3] = (byte) this.packNo;
                frameBytes[4] = (byte) (this.frameNo >> 8);
                frameBytes[5] = (byte) this.frameNo;
                frameBytes[6] = (byte) (frameData.length >> 8);
                frameBytes[7] = (byte) frameData.length;

                System.arraycopy(frameData, 0, frameBytes, 8, frameData.length);

                // The check byte is the XOR over header and data, so the peer's recvFrame sees a
                // zero result when it XORs it back in.
                frameBytes[frameData.length + 8] = calcLrc(frameData.length + 8, frameBytes);
                // 0x03 ends the package, 0x17 announces a following frame
                frameBytes[frameData.length + 9] = (byte) (lastFrame ? 3 : 23);

                Debug.a("sendFrame current frame data: " + CardReaderHelpers.toHex(frameBytes));

                for (int attempt = 1; attempt <= 3; attempt++) {
                    boolean resync;
                    try {
                        CommLink commLink = (CommLink) this.conn;
                        // Resetting before each attempt keeps stale confirms from an earlier
                        // attempt from being read as the answer to this one.
                        commLink.session.comm.reset();
                        if (attempt > 1) {
                            Debug.a("sendFrame re-sending data... countdown:" + (attempt + 1));
                        } else {
                            Debug.a("sendFrame sending data...");
                        }

                        try {
                            commLink.session.comm.send(frameBytes);
                        } catch (CommException e) {
                            // send failures are ignored here
                        }

                        Debug.a("sendFrame waiting for resp ACK/NAK...");
                        byte confirm = recvConfirm(this.frameNo);
                        if (confirm == 6) {
                            Debug.a("sendFrame has recved ACK, send package: " + this.packNo + " frame: " + this.frameNo + " sucess");
                            resync = false;
                        } else if (confirm == 21) {
                            Debug.a("sendFrame recved NAK, resend frame:" + this.frameNo + ", continue...");
                            continue;
                        } else if (confirm != 0) {
                            continue;
                        } else {
                            Debug.d("sendFrame recved NAK, need sync:" + this.frameNo + ", continue...");
                            // If this sync fails it throws -108, which the catch below turns into
                            // -101 and which ends the send.
                            synWithSlave();
                            resync = true;
                        }
                    } catch (EcrProtocolException e) {
                        // Sync failures are fatal here. Timeouts, short reads and check errors
                        // fall through to another attempt.
                        if (e.getExceptionCode() == -110) {
                            throw new EcrProtocolException(-101);
                        }
                        if (e.getExceptionCode() == -108) {
                            throw new EcrProtocolException(-101);
                        }
                        Debug.b("sendFrame EcrProtocolException: " + e.getLocalizedMessage());
                        Debug.b("sendFrame recvMsg error (timeout(recv nothing,not enough data), data format error, lrc check error), try resend fram");
                        continue;
                    }

                    if (!resync) {
                        if (lastFrame) {
                            Debug.a("sendPack send package: " + this.packNo + " success");
                            return;
                        }
                        // Moves on to the next frame with a fresh set of 3 attempts.
                        continue frameLoop;
                    }
                    Debug.c("sendPack try resend whole package");
                    // Cleared so the restarted package numbers its frames from 1 again, matching
                    // the counters the sync just set on the peer.
                    this.frameNo = 0;
                    continue packLoop;
                }

                Debug.b("sendFrame retry recv frame fail");
                throw new EcrProtocolException(-102);
            }
            // Reached only for an empty package, which sends no frames at all.
            return;
        }
    }

    /**
     * Answers a pack-3 report frame with a single pack 3, frame 1 reply ending in 0x03. It sends
     * in up to 3 rounds, and each round resends for as long as its 500 ms window lasts. ACK
     * returns at once; a confirm result of 0 runs a sync and also returns; NAKs and recoverable
     * errors resend. When every round runs out it throws -102.
     */
    public final void sendReportRespFrame(byte[] respData) throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("sendReportRespFrame isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("sendReportRespFrame try to send package " + this.packNo + " frame " + this.frameNo);

        byte[] frameBytes = new byte[(respData.length + 10)];
        frameBytes[0] = 2;
        frameBytes[1] = 1;
        frameBytes[2] = 0;
        frameBytes[3] = 3;
        frameBytes[4] = 0;
        frameBytes[5] = 1;
        frameBytes[6] = (byte) (respData.length >> 8);
        frameBytes[7] = (byte) respData.length;

        System.arraycopy(respData, 0, frameBytes, 8, respData.length);

        frameBytes[respData.length + 8] = calcLrc(respData.length + 8, frameBytes);
        frameBytes[respData.length + 9] = 3;

        for (int i = 0; i < 3; i++) {
            long deadline = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() <= deadline) {
                try {
                    CommLink commLink = (CommLink) this.conn;
                    try {
                        commLink.session.comm.send(frameBytes);
                    } catch (CommException e) {
                        // send failures are ignored here
                    }
                    Debug.a("sendReportRespFrame waiting for resp ACK/NAK...");

                    // Waits for a confirm carrying this.frameNo, the frame recvPack is currently
                    // receiving, rather than the fixed frame 1 used in this reply's header.
                    byte confirm = recvConfirm(this.frameNo);
                    if (confirm == 6) {
                        Debug.a("sendReportRespFrame has received ACK, send package: " + this.packNo + " frame: " + this.frameNo + " sucess");
                        return;
                    } else if (confirm != 21) {
                        if (confirm == 0) {
                            synWithSlave();
                            return;
                        }
                    } else {
                        Debug.a("sendReportRespFrame received NAK, resend frame:" + this.frameNo + ", continue...");
                    }
                } catch (EcrProtocolException e) {
                    if (e.getExceptionCode() == -110) {
                        throw new EcrProtocolException(-101);
                    }
                    if (e.getExceptionCode() == -108) {
                        throw new EcrProtocolException(-101);
                    }
                    Debug.b("sendReportRespFrame EcrProtocolException: " + e.getLocalizedMessage());
                    Debug.b("sendReportRespFrame recvMsg error (timeout(recv nothing,not enough data), data format error, lrc check error), try resend fram");
                }
                Debug.c("loop recv ack after send report rsp");
            }
        }

        Debug.b("sendReportRespFrame retry recv frame fail");
        throw new EcrProtocolException(-102);
    }

    /**
     * Connected means a link is set and the underlying comm reports CONNECTED; every send and
     * receive checks this first and throws -100 when it fails.
     */
    public final boolean isConnected() {
        return this.conn != null
                && ((CommLink) this.conn).session.comm.getConnectStatus() == IComm.EConnectStatus.CONNECTED;
    }

    /**
     * Used after a malformed frame. The 500 ms pause lets any remaining bytes of that frame
     * arrive, and reset then drops them so the next read starts on a fresh header.
     */
    public final void clearFlush() {
        if (isConnected()) {
            Debug.a("clearFlush clearing incoming garbage bytes");
            SystemClock.sleep(500L);
            ((CommLink) this.conn).session.comm.reset();
        }
    }

    /**
     * Sync request: pack 1, frame 1, no data. The channel is reset before sending, and afterwards
     * the local counters are reset to match the fresh state the peer is expected to take.
     */
    public final void sendSynFrame() throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("sendSynFrame isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("sendSynFrame req");

        byte[] synData = new byte[10];

        synData[0] = 2;
        synData[1] = 1;

        synData[2] = 0;
        synData[3] = 1;

        synData[4] = 0;
        synData[5] = 1;

        synData[6] = 0;
        synData[7] = 0;

        synData[8] = calcLrc(8, synData);
        synData[9] = 3;

        Debug.a("sendSynFrame synData = " + CardReaderHelpers.toHex(synData));

        CommLink commLink = (CommLink) this.conn;
        commLink.session.comm.reset();
        try {
            commLink.session.comm.send(synData);
        } catch (CommException e) {
            // send failures are ignored here
        }

        // Set even if the send failed, since CommException is swallowed; recvSynResp then decides
        // whether the sync took.
        this.packNo = 1000;
        this.frameNo = 1;
    }

    /**
     * Reads one frame and accepts it only as a pack-1 reply with 8 data bytes: package size at
     * offset 0 and frame size at offset 4. Any other frame throws -108, which makes synWithSlave
     * try again. In practice the first frame decides the outcome, because each loop pass either
     * returns or throws.
     */
    public final void recvSynResp() throws EcrProtocolException {
        Debug.c("recvSynResp try to recv sync response");

        Frame frame = new Frame();

        long synRspTimeout = System.currentTimeMillis() + 500;
        Debug.d("recvSynResp recvSynRspTimeout:" + synRspTimeout);

        while (System.currentTimeMillis() <= synRspTimeout) {
            recvFrame(frame);

            if (frame.data.length != 8) {
                Debug.b("recvSynResp sync resp's data must be 8 bytes");
                throw new EcrProtocolException(-108);
            }

            short peerPackNo = CardReaderHelpers.readShort(2, frame.head);
            short peerFrameNo = CardReaderHelpers.readShort(4, frame.head);

            Debug.a("recvSynResp peerPackNo = " + ((int) peerPackNo));
            Debug.a("recvSynResp peerFrameNo = " + ((int) peerFrameNo));

            if (peerPackNo != 1) {
                Debug.b("recvSynResp frame is not sync Frame");
                throw new EcrProtocolException(-108);
            }

            Debug.a("recvSynResp recv sync resp success ");

            this.packSize = CardReaderHelpers.readInt(0, frame.data);
            this.frameSize = CardReaderHelpers.readInt(4, frame.data);

            this.packNo = 1000;

            Debug.a("recvSynResp packSize = " + this.packSize);
            Debug.a("recvSynResp frameSize = " + this.frameSize);
            return;
        }
    }

    /**
     * Receives one package frame by frame, ACKing each data frame, until a frame ends with 0x03.
     * Each frame gets up to 3 attempts. A check or start/end error is NAKed and retried, any other
     * error is rethrown, and three failures end with -102. The package counter then advances so
     * the next package is expected under the following number.
     */
    public final byte[] recvPack() throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("recvPack isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("recvPack begin to recv data");

        this.frameNo = 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        boolean moreFrames = true;
        frameLoop:
        while (moreFrames) {
            this.frameNo++;
            if (!isConnected()) {
                Debug.d("recvDataFram isConnect false");
                throw new EcrProtocolException(-100);
            }

            Debug.c("recvDataFrame try to recv package: " + this.packNo + " frame: " + this.frameNo);

            Frame frame = new Frame();
            int attempt = 0;
            while (attempt < 3) {
                try {
                    recvFrame(frame);
                    short peerPackNo = CardReaderHelpers.readShort(2, frame.head);
                    short peerFrameNo = CardReaderHelpers.readShort(4, frame.head);
                    Debug.a("recvDataFrame peerPackNo = " + ((int) peerPackNo));
                    Debug.a("recvDataFrame peerFrameNo = " + ((int) peerFrameNo));
                    Debug.a("recvDataFrame this.packNo = " + this.packNo);
                    Debug.a("recvDataFrame this.frameNo = " + this.frameNo);

                    // A report from the peer is ACKed as frame 1 and answered. Because it
                    // continues before the increment at the bottom, it does not use up one of the
                    // 3 attempts.
                    if (this.listener != null && peerPackNo == 3) {
                        Debug.a("recvDataFrame has received reported frame");

                        sendConfirmFrame((byte) 6, 1);

                        byte[] reported = frame.data;
                        if (reported != null) {
                            "pos reported:".concat(new String(reported));
                            CaldeRioLogger.getInstance();
                        }

                        sendReportRespFrame(new byte[0]);
                        // a reported frame does not use up a retry
                        continue;
                    }

                    if (peerPackNo == 2) {
                        Debug.a("recvDataFrame, received out step frame, request to sync...");
                        // After the sync the frame still carries pack 2, so it falls into the
                        // control-frame branch below and is discarded.
                        synWithSlave();
                    }

                    if (peerPackNo < 1000) {
                        Debug.a("recvDataFrame, received control frame, discard, continue recv data frame");
                    } else {
                        // Accepts only the expected package, and either the expected frame or the
                        // one before it. For example, while waiting for frame 3, frame 2 is a
                        // repeat but frame 4 or 1 forces a sync and aborts the receive.
                        if (peerPackNo != this.packNo || (peerFrameNo != this.frameNo && peerFrameNo != this.frameNo - 1)) {
                            Debug.a("recvDataFrame outof step, request do sync, then terminate recv");
                            synWithSlave();
                            throw new EcrProtocolException(-102);
                        }

                        // A repeat of the previous frame means the peer missed our ACK, so it is
                        // ACKed again and dropped. That still costs an attempt.
                        if (peerFrameNo == this.frameNo - 1) {
                            Debug.a("recvDataFrame it is previous frame, discard, send ACK and continue to recv...");
                            sendConfirmFrame((byte) 6, this.frameNo);
                        } else {
                            Debug.a("recvDataFrame recv package: " + this.packNo + " frame: " + this.frameNo + " success");

                            sendConfirmFrame((byte) 6, this.frameNo);

                            byte[] frameData = frame.data;
                            byte etx = frame.tail[1];
                            // recvFrame already rejects any other end byte, so one of these two
                            // branches always applies; 0x17 keeps the outer loop going.
                            if (etx == 23) {
                                Debug.d("recvDataFrame has next frame, continue to recv next frame");
                                moreFrames = true;
                            } else if (etx == 3) {
                                Debug.d("recvDataFrame last frame");
                                moreFrames = false;
                            }
                            try {
                                byteArrayOutputStream.write(frameData);
                            } catch (IOException e) {
                                Debug.b("recvPack IOException：" + e);
                            }
                            continue frameLoop;
                        }
                    }
                } catch (EcrProtocolException e) {
                    Debug.b("recvDataFrame, e:" + e);
                    // Only -105 (check failure) and -106 (bad start or end byte) are retried with
                    // a NAK. Short reads (-104) and disconnects propagate to the caller.
                    if (e.getExceptionCode() != -105 && e.getExceptionCode() != -106) {
                        Debug.b("recvDataFrame EcrProtocolException: " + e.getMessage());
                        throw e;
                    }
                    Debug.b("recvDataFrame LRC error, send NAK, continue recv...");
                    sendConfirmFrame((byte) 21, this.frameNo);
                }
                attempt++;
            }
            Debug.b("recvDataFrame retry recv frame fail");
            throw new EcrProtocolException(-102);
        }

        // Data package numbers advance only after a complete package; this one-step increment only
        // reaches zero after an int wrap, and then it goes back to 1000.
        this.packNo++;
        if (this.packNo == 0) {
            Debug.b("recvPack reset currentPageNum");
            this.packNo = 1000;
        }

        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Debug.a("recvPack ++++++++++++++++++Received Package++++++++++++++++++++");
        Debug.a("recvPack total len: " + byteArray.length);
        Debug.a("recvPack received data : " + CardReaderHelpers.toHex(byteArray));
        Debug.a("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        return byteArray;
    }

    /** XOR of the first {@code length} bytes. */
    public static byte calcLrc(int length, byte[] data) {
        byte lrc = 0;
        int index = 0;
        while (index < length) {
            lrc = (byte) (data[index + 0] ^ lrc);
            index++;
        }
        return lrc;
    }

    /**
     * Up to 3 sync request/response rounds, and it returns on the first that succeeds. If all
     * fail, the sizes are reset to -1 so that the next sendPack tries again, and -108 is thrown.
     */
    public final void synWithSlave() throws EcrProtocolException {
        if (!isConnected()) {
            Debug.d("synWithSlave isConnect false");
            throw new EcrProtocolException(-100);
        }

        Debug.c("synWithSlave try to do sync");

        int i = 0;
        while (true) {
            // Holds the 1-based number of the current try, for the log lines below.
            int attempt = i + 1;
            if (i >= 3) {
                break;
            }
            try {
                sendSynFrame();
                recvSynResp();
                return;
            } catch (EcrProtocolException e) {
                Debug.b("EcrProtocolException: " + e.getMessage() + "continue do sync...");
                Debug.b("the " + attempt + " time to sync");

                i = attempt;
            }
        }

        Debug.d("synWithSlave try to do sync");

        this.packSize = -1;
        this.frameSize = -1;
        throw new EcrProtocolException(-108);
    }

    /**
     * The only synchronized entry point; it serializes callers of recvPack on this instance, but
     * sendPack and the other methods are not covered by it.
     */
    public final synchronized byte[] receive() throws EcrProtocolException {
        return recvPack();
    }

    /**
     * Holds one received frame: an 8-byte header, the data, and a 2-byte tail of check byte and
     * end byte. recvFrame refills it, so a reused instance holds only the latest frame.
     */
    public final class Frame {
        public byte[] head;
        public byte[] data;
        public byte[] tail;
    }
}
