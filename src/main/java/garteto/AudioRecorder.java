/*
 * Captures microphone audio on a background thread, runs each captured block through a native
 * decoder, and can keep the raw samples to save as a file. RecordThread starts the decoder and
 * opens AudioRecord, retrying if needed. It then reads for as long as the shared volatile
 * recording flag is true, and hands each block to feedDecoder, which pushes the decoded bytes into
 * pcmQueue. stopRecord clears the flag, waits for the thread to report state 2, and then writes
 * the kept chunks as little-endian 16-bit PCM. All state is static, so every thread and caller
 * shares one session's state.
 */
package garteto;

import android.media.AudioRecord;
import android.os.Environment;
import android.util.Log;

import com.mf.audio.decode.NativeAudioDecode;

import app.listeners.AppUtils;
import util.DebugLog;
import common.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AudioRecorder {
  public static final int SAMPLE_RATE = 44100;
  /**
   * These values go straight to AudioRecord: 16 is AudioFormat.CHANNEL_IN_MONO and 2 is
   * ENCODING_PCM_16BIT, so each sample is one short.
   */
  public static final int CHANNEL_CONFIG = 16;
  public static final int AUDIO_FORMAT = 2;

  /**
   * Volatile because stopRecord clears it from another thread while the read loop checks it on
   * every pass.
   */
  public static volatile boolean recording = false;
  /**
   * The record thread adds to this only when saveEnabled is set; stopRecord reads and clears it
   * after the thread stops or the wait runs out.
   */
  public static final ArrayList<short[]> recordedChunks = new ArrayList<>();
  /**
   * Gets every decoded byte from feedDecoder, boxed as one Byte per element, so a consumer can
   * drain it while recording goes on.
   */
  public static final ConcurrentLinkedQueue<Byte> pcmQueue = new ConcurrentLinkedQueue<>();

  public static boolean saveEnabled = false;
  public static int recordState = 0; // 0=idle, 1=recording, 2=stopped
  public static int decodeMode = 1;
  /**
   * Element 0 minus one is the decoder mode index given to both initDecoder and feedDecoder, so
   * the value 1 selects mode 0.
   */
  public static int[] decodeParams = {1, 0};
  public static boolean decoded = false;
  public static int audioSource = 1; // MediaRecorder.AudioSource.MIC

  public static final class RecordThread extends Thread {
    /**
     * The minimum size from getMinBufferSize times ten; the same number is used as the AudioRecord
     * buffer size and as the count of shorts asked for on each read.
     */
    public final int bufferSize =
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 10;

    @Override
    public void run() {
      try {
        recordState = 0;
        int bufSize = bufferSize;
        // The decoder is set up before any audio is read, so it is ready for the first feedDecoder
        // call.
        initDecoder();
        short[] audioBuffer = new short[bufSize];
        AudioRecord audioRecord;
        try {
          audioRecord =
                  new AudioRecord(
                          audioSource,
                          SAMPLE_RATE,
                          CHANNEL_CONFIG,
                          AUDIO_FORMAT,
                          bufSize);
          Log.i("mf.audio.record", "mAudioRecord.getState() " + audioRecord.getState());
          // State 0 is STATE_UNINITIALIZED. With attempts starting at 10, the instance is released
          // and rebuilt after a 500 ms pause at most 9 times; when the counter reaches 0 the loop
          // ends even if the last instance is still uninitialised.
          int attempts = 10;
          while (audioRecord.getState() == 0 && attempts > 0) {
            if (--attempts > 0) {
              audioRecord.release();
              HexUtils.sleepMillis(500L);
              Log.e("mf.audio.record", "new AudioRecord  trycount=" + attempts);
              audioRecord =
                      new AudioRecord(
                              audioSource,
                              SAMPLE_RATE,
                              CHANNEL_CONFIG,
                              AUDIO_FORMAT,
                              bufSize);
            }
          }
          // A failed startRecording is only logged, and the read loop ends on the first error
          // return.
          try {
            audioRecord.startRecording();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } catch (Exception e) {
          e.printStackTrace();
          audioRecord = null;
        }
        // Set to 1 even when opening or starting failed, so this state shows only that the thread
        // got past setup.
        recordState = 1;
        while (recording) {
          // read returns the number of shorts, or a negative error code, which ends the loop.
          int read = audioRecord.read(audioBuffer, 0, bufSize);
          if (read < 0) {
            Log.e("mf.audio.record", "read error " + read);
            break;
          }
          if (read > 0) {
            // Copies just the filled part, because audioBuffer is reused on the next read and kept
            // chunks must not change.
            short[] chunk = new short[read];
            System.arraycopy(audioBuffer, 0, chunk, 0, read);
            if (saveEnabled) {
              recordedChunks.add(chunk);
            }
            feedDecoder(chunk);
          }
        }
        try {
          // 1 is STATE_INITIALIZED; stop is called only then, and the thread polls every 100 ms
          // until getRecordingState reports 1, RECORDSTATE_STOPPED, before it releases the
          // recorder.
          if (audioRecord.getState() == 1) {
            audioRecord.stop();
            while (audioRecord.getRecordingState() != 1) {
              Log.w(
                      "mf.audio.record",
                      " wait ! AudioRecord.RECORDSTATE_STOPPED ");
              HexUtils.sleepMillis(100L);
            }
          } else {
            Log.w(
                    "mf.audio.record",
                    "stop mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED");
          }
          audioRecord.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Throwable e) {
        Log.e("mf.audio.record", e.toString());
      }
      // Reached on every exit, including after a caught Throwable, so the wait in stopRecord can
      // end.
      recordState = 2;
    }
  }

  public static void feedDecoder(short[] buffer) {
    // This local array hides the static flag, hence the qualified AudioRecorder.decoded below. The
    // native call gets a 4096-byte output buffer and reports the number of bytes produced in
    // outLen[0].
    byte[] decoded = new byte[4096];
    int[] outLen = {0};
    int len = buffer.length;
    int mode = decodeParams[0] - 1;
    int ret = NativeAudioDecode.decode_mode_proc(mode, buffer, len, decoded, outLen);
    // A return of 1 sets the static flag; nothing in this method resets it.
    if (ret == 1) {
      AudioRecorder.decoded = true;
    }
    if (outLen[0] > 0) {
      for (int i = 0; i < outLen[0]; ++i) {
        pcmQueue.add(decoded[i]);
      }
      androidx.appcompat.widget.TextSteps.appendAndLog(new StringBuilder("recv data1:"), outLen[0], "mf.audio.record");
    }
  }

  public static void stopRecord() {
    // Returns at once when no recording is active, so a second call does nothing.
    if (!recording) {
      return;
    }
    recording = false;
    int remaining = 100;
    // Polls every 300 ms for the thread to reach state 2, gives up after 100 tries (about 30
    // seconds), and then carries on anyway.
    while (recordState != 2 && remaining > 0) {
      HexUtils.sleepMillis(300L);
      --remaining;
      Log.i("mf.audio.record", "stopRecord wait status " + recordState);
    }
    if (saveEnabled) {
      ArrayList<short[]> chunks = recordedChunks;
      int totalSamples = 0;
      // count is a snapshot; the size check below only logs if the list changed since, and only
      // the first count chunks are written.
      int count = chunks.size();
      for (int i = 0; i < count; ++i) {
        totalSamples += chunks.get(i).length;
      }
      // Two bytes per 16-bit sample, so 1000 samples give 2000 bytes.
      int dataLen = totalSamples * 2;
      byte[] pcmData = new byte[dataLen];
      if (count != chunks.size()) {
        Log.w("mf.audio.record", "save error");
      }
      int offset = 0;
      for (int i = 0; i < count; ++i) {
        short[] chunk = chunks.get(i);
        for (int j = 0; j < chunk.length; ++j) {
          short sample = chunk[j];
          // Little-endian order: the sample 0x1234 is stored as 0x34 and then 0x12.
          pcmData[offset + 1] = (byte) ((sample >> 8) & 255);
          pcmData[offset] = (byte) (sample & 255);
          offset += 2;
        }
      }
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
      Calendar cal = Calendar.getInstance();
      String timestamp = df.format(new Date(cal.getTimeInMillis()));
      // The name is the local time as yyyyMMddHHmmss followed by the literal -null; .xnv is added
      // when the file is written.
      String fileName = timestamp + "-null";
      String storageState = Environment.getExternalStorageState();
      // External storage is used only when its state is mounted; otherwise baseDir is null.
      String baseDir =
              storageState.equals("mounted")
                      ? Environment.getExternalStorageDirectory().toString()
                      : null;
      String path =
              android.support.v4.media.ServiceCallSteps.finishWith(DebugLog.newBuilder(baseDir), File.separator, "audio");
      File dir = new File(path);
      // mkdir creates only the last directory level; a failure is logged and the write is still
      // tried.
      if (!dir.exists() && !dir.mkdir()) {
        Log.v("MfAudioMisc", "file.mkdir error " + path);
      }
      String fullPath = AppUtils.concat3(path, File.separator, fileName);
      // No file is written when no samples were kept; the stream overwrites any existing file, and
      // a failed write is only logged.
      if (dataLen != 0) {
        String filePath = StringUtils.concat(fullPath, ".xnv");
        try (FileOutputStream fos = new FileOutputStream(filePath, false)) {
          Log.w("MfAudioMisc", "saveWaveFile:" + filePath + " " + dataLen);
          fos.write(pcmData);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The chunks are cleared whether or not the write succeeded.
      chunks.clear();
    }
    // Goes back to idle so the next session starts from state 0.
    recordState = 0;
  }

  public static void initDecoder() {
    // Uses the same mode index as feedDecoder; decodeMode is passed as the second argument.
    int mode = decodeParams[0] - 1;
    Log.w("mf.audio.record", "decodeModeInit " + mode + " " + decodeMode);
    NativeAudioDecode.decode_mode_init(mode, decodeMode);
  }
}
