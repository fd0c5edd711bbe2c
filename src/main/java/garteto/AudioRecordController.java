/*
 * Implements Communicator over an audio link. write2 turns bytes into frames that TonePlayer
 * plays. A RecordThread started by connect feeds AudioRecorder.pcmQueue, and read, available and
 * clear drain that queue. All state lives in static fields of TonePlayer and AudioRecorder, so
 * every instance shares one link. init fills the waveforms, the AudioTrack and the context.
 * connect reads the option string, waits for the recorder to go idle, starts a new RecordThread
 * and powers the link on. disconnect and destroy stop recording and clear the power-on flag that
 * isConnected reports.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.mf.audio.decode.NativeAudioDecode;

import util.DebugLog;
import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class AudioRecordController implements Communicator {

    /**
     * Unlike disconnect, destroy also handles the headset receiver. For an Activity context the
     * work is posted to the UI thread as a ControllerStartTask; otherwise the receiver is
     * unregistered on the calling thread. With a null context only recording is stopped.
     */
    @Override
    public final void destroy() {
        AudioRecorder.stopRecord();
        TonePlayer.powerOnDone = false;
        if (TonePlayer.context != null) {
            Context c = TonePlayer.context;
            if (c instanceof Activity) {
                ((Activity) c).runOnUiThread(new ControllerStartTask());
            } else {
                TonePlayer.unregisterHeadsetReceiver();
            }
        }
    }

    /**
     * Copies dataByte[offset, offset+len) and plays it. It returns len whatever playback does, and
     * it throws ArrayIndexOutOfBoundsException when offset+len passes the end of the array.
     */
    @Override
    public final int write2(int offset, int len, byte[] dataByte) {
        int remainLen;
        AudioRecorder.decoded = false;
        byte[] codes = new byte[len];
        for (int i = 0; i < len; i++) {
            codes[i] = dataByte[offset + i];
        }
        // With sendmode 1 (stored in lastLevel by connect), the link is powered on again before
        // each write.
        if (TonePlayer.lastLevel == 1) {
            TonePlayer.powerOnPlay();
        }
        // lastSample holds the nsendpacksize option. 0, the default when the option is absent,
        // sends the whole buffer as one frame.
        if (TonePlayer.lastSample == 0) {
            byte[] wave = TonePlayer.buildFrame(codes);
            TonePlayer.playBytes(wave);
        } else {
            int sentLen = 0;
            while (len > sentLen) {
                // Each chunk is at most lastSample bytes. For len 25 and lastSample 10 the loop
                // sends 10, 10 and 5 bytes as three frames, each followed by a 100 ms pause.
                if (len - sentLen > TonePlayer.lastSample) {
                    remainLen = TonePlayer.lastSample;
                } else {
                    remainLen = len - sentLen;
                }
                byte[] sendData = new byte[remainLen];
                System.arraycopy(codes, 0 + sentLen, sendData, 0, remainLen);
                byte[] wave1 = TonePlayer.buildFrame(sendData);
                TonePlayer.playBytes(wave1);
                sentLen += remainLen;
                HexUtils.sleepMillis(100L);
            }
        }
        AudioRecorder.decoded = false;
        return len;
    }

    /**
     * Builds 10-sample waveforms. oneWaveA is five minimum samples then five maximum, and oneWaveB
     * is the inverse, so each holds one square cycle. zeroWaveA is all maximum and zeroWaveB all
     * minimum, so they hold no cycle. At frameCount 44100 samples per second, a 10-sample cycle is
     * 4410 Hz.
     */
    @Override
    public final void init(Context context) {
        TonePlayer.phase = 1;
        TonePlayer.outBuffer = new short[135000];
        TonePlayer.frameCount = 44100;
        TonePlayer.oneWaveA = new short[10];
        TonePlayer.oneWaveB = new short[10];
        TonePlayer.zeroWaveB = new short[10];
        TonePlayer.zeroWaveA = new short[10];
        for (int i = 0; i < 10; i++) {
            if (i < 5) {
                TonePlayer.oneWaveA[i] = -32768;
                TonePlayer.zeroWaveB[i] = -32768;
                TonePlayer.oneWaveB[i] = 32767;
                TonePlayer.zeroWaveA[i] = 32767;
            } else {
                TonePlayer.oneWaveA[i] = 32767;
                TonePlayer.zeroWaveB[i] = -32768;
                TonePlayer.oneWaveB[i] = -32768;
                TonePlayer.zeroWaveA[i] = 32767;
            }
        }
        // The same rate, channel and encoding arguments go to getMinBufferSize and to the
        // AudioTrack constructor, so the track's buffer is exactly the minimum the platform
        // reports for them; frameIndex keeps that size.
        TonePlayer.frameIndex = AudioTrack.getMinBufferSize(TonePlayer.frameCount, 4, 2);
        TonePlayer.track = new AudioTrack(3, TonePlayer.frameCount, 4, 2, TonePlayer.frameIndex, 1);
        TonePlayer.track.setPlaybackPositionUpdateListener(  new NoopPlaybackListener());
        TonePlayer.context = context;
        // With a null context no receiver is touched. An Activity context gets a
        // ControllerStopTask on its UI thread. Any other context has the receiver unregistered
        // before it is registered again.
        if (TonePlayer.context != null) {
            Context c = TonePlayer.context;
            if (c instanceof Activity) {
                ((Activity) c).runOnUiThread(new ControllerStopTask());
            } else {
                TonePlayer.unregisterHeadsetReceiver();
                TonePlayer.registerHeadsetReceiver();
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return TonePlayer.powerOnDone;
    }

    /**
     * Returns true at once when already powered on, without reading extrParam. Every numeric
     * option goes through Integer.parseInt, so a non-numeric value throws NumberFormatException
     * out of connect before recording starts.
     */
    @Override
    public final boolean connect(String extrParam) {
        boolean bSave = false;
        int iMode = 0;
        HashMap<String, String> mapExtr;

        if (TonePlayer.powerOnDone) {
            Log.w("CommAudio", "connect    MfAudioTrack.isconnect()");
            return true;
        }
        mapExtr = ParamParser.parse(extrParam);
        // Only the exact value "1" enables saving; bSave later becomes AudioRecorder.saveEnabled.
        if (mapExtr.containsKey("audiosave")) {
            bSave = mapExtr.get("audiosave").equals("1");
            if (bSave) {
                int[] decodeParams = new int[ParamParser.paramCount];
                for (int i = 0; i < ParamParser.defaultParams.length; i++) {
                    decodeParams[i] = ParamParser.defaultParams[i];
                }
                HashMap<String, String> map = ParamParser.parse(extrParam);
                for (int i = 0; i < ParamParser.paramKeys.length; i++) {
                    if (ParamParser.paramKeys[i].length() > 0 && map.containsKey(ParamParser.paramKeys[i])) {
                        decodeParams[i] = Integer.parseInt(map.get(ParamParser.paramKeys[i]));
                    }
                }
                String strSaveParam = "";
                for (int i = 0; i < ParamParser.paramCount; i++) {
                    if (i != 0) {
                        strSaveParam = StringUtils.concat(strSaveParam, "-");
                    }
                    strSaveParam = DebugLog.newBuilder(strSaveParam).
                            append(decodeParams[i]).toString();
                }
            }
        }
        if (mapExtr.containsKey("setBpsBase")) {
            iMode = Integer.parseInt(mapExtr.get("setBpsBase"));
            // Only 0 and 1 are kept; any other value, such as 2 or -1, falls back to 0.
            if (iMode < 0 || iMode > 1) {
                iMode = 0;
            }
        }
        if (mapExtr.containsKey("sendleading")) {
            TonePlayer.preambleLength = Integer.parseInt(mapExtr.get("sendleading"));
        }
        if (mapExtr.containsKey("sendleading2")) {
            TonePlayer.trailerLength = Integer.parseInt(mapExtr.get("sendleading2"));
        }
        if (mapExtr.containsKey("nMaxVolume")) {
            TonePlayer.volumePercent = Integer.parseInt(mapExtr.get("nMaxVolume"));
        }
        // When absent, lastSample, audioSource and lastLevel are reset to defaults, so values from
        // an earlier connect do not carry over. preambleLength, trailerLength and volumePercent
        // keep their old values when absent.
        if (mapExtr.containsKey("nsendpacksize")) {
            TonePlayer.lastSample = Integer.parseInt(mapExtr.get("nsendpacksize"));
        }else{
            TonePlayer.lastSample=0;
        }

        // decFlags starts as {1, 0, 0}. One device model starts with the second flag set, and
        // dflag0 and dflag1 override either flag. The third element stays 0.
        int[] decFlags = new int[3];
        decFlags[0] = 1;
        decFlags[1] = 0;
        if ("HUAWEI G750-T01".equals(Build.MODEL)) {
            decFlags[0] = 1;
            decFlags[1] = 1;
        }
        if (mapExtr.containsKey("dflag0")) {
            decFlags[0] = Integer.parseInt(mapExtr.get("dflag0"));
        }
        if (mapExtr.containsKey("dflag1")) {
            decFlags[1] = Integer.parseInt(mapExtr.get("dflag1"));
        }
        if (mapExtr.containsKey("audioSource")) {
            AudioRecorder.audioSource = Integer.parseInt(mapExtr.get("audioSource"));
        } else {
            AudioRecorder.audioSource = 1;
        }
        if (mapExtr.containsKey("sendmode")) {
            TonePlayer.lastLevel = Integer.parseInt(mapExtr.get("sendmode"));
        } else {
            TonePlayer.lastLevel = 0;
        }
        AudioRecorder.decodeParams = decFlags;
        AudioRecorder.decodeMode = iMode;
        Log.w("mf.audio.record", "setBpsBase " + String.valueOf(iMode));
        Log.i("mf.audio.record", "startRecord ");
        // Waits up to 100 polls of 100 ms, about 10 s, for recordState to reach 0, then carries on
        // even if it never did.
        for (int i = 100; AudioRecorder.recordState != 0 && i > 0; i--) {
            HexUtils.sleepMillis(100L);
            Log.e("mf.audio.record", "startRecord wait status " + AudioRecorder.recordState);
        }
        AudioRecorder.saveEnabled = bSave;
        AudioRecorder.recording = true;
        AudioRecorder.decoded = false;
        // Chunks kept from an earlier session are dropped before the new recording starts.
        AudioRecorder.recordedChunks.clear();
        byte[] libVer = new byte[64];
        NativeAudioDecode.lib_ver(libVer);
        int len = 0;
        // The native call fills a 64-byte buffer. The version string ends at the first zero byte,
        // or takes all 64 bytes if there is none.
        while (len < libVer.length && libVer[len] != 0) {
            len++;
        }
        if (len >= libVer.length) {
            len = 64;
        }
        byte[] libName = new byte[len];
        // With srcPos 0 and len at most 64, both clamps leave srcLen equal to len, so the loop
        // copies exactly the version bytes.
        int srcPos = 0;
        int srcLen = len + srcPos;
        if (srcLen > libVer.length) {
            srcLen = libVer.length;
        }
        if (srcLen > libName.length) {
            srcLen = libName.length;
        }
        int libindex = 0;
        while (libindex < srcLen) {
            try {
                libName[libindex] = libVer[libindex + srcPos];
                libindex++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        String strLibName;
        try {
            // A failed decode only leaves the logged version empty.
            strLibName = new String(libName, "UTF8");
        } catch (UnsupportedEncodingException e) {
            strLibName = "";
            e.printStackTrace();
        }
        Log.w("mf.audio.record", "lib ver:" + strLibName);
        // recordState is set to 0 before the thread starts, so the next wait ends only once it
        // becomes 1. That wait is also capped at about 10 s.
        AudioRecorder.recordState = 0;
        new AudioRecorder.RecordThread().start();
        for (int i = 100; AudioRecorder.recordState != 1 && i > 0; i--) {
            HexUtils.sleepMillis(100L);
            Log.i("mf.audio.record", "startRecord wait status2 " + AudioRecorder.recordState);
        }
        // Success is judged only by powerOnDone after a 100 ms pause. If power-on has not finished
        // by then, connect returns false while the recorder thread keeps running.
        TonePlayer.powerOnPlay();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        if (TonePlayer.powerOnDone) {
            return true;
        }
        return false;
    }

    /**
     * Moves up to len bytes from the queue into dataByte starting at offset, stopping early when
     * the queue empties. It returns the count moved, which is 0 when nothing is queued.
     */
    @Override
    public final int read(int offset, int len, byte[] dataByte) {
        int i;
        for (i = 0; i < len; i++) {
            if (!AudioRecorder.pcmQueue.isEmpty()) {
                dataByte[i + offset] = AudioRecorder.pcmQueue.poll().byteValue();
            } else {
                return i;
            }
        }
        return i;
    }

    /**
     * Unlike destroy, leaves the headset receiver and the context in place.
     */
    @Override
    public final void disconnect() {
        AudioRecorder.stopRecord();
        TonePlayer.powerOnDone = false;
    }

    @Override
    public final int available() {
        return AudioRecorder.pcmQueue.size();
    }

    /**
     * Drains the queue 1024 bytes at a time into a throwaway buffer until it is empty, including
     * bytes that arrive while it runs.
     */
    @Override
    public final void clear() {
        while (AudioRecorder.pcmQueue.size() > 0) {
            read(0, 1024, new byte[1024]);
        }
    }
}
