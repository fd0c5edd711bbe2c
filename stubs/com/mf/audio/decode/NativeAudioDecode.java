package com.mf.audio.decode;

/**
 * Stand-in for the MoreFun audio-jack reader's native decoder (libmfaudio), which is not
 * available: it would turn the reader's signal in the recorded PCM into bytes. Here no reader
 * is on the jack, so a buffer decodes to nothing; lib_ver leaves the version buffer empty. Only the
 * members AudioRecorder and AudioRecordController call.
 */
public final class NativeAudioDecode {
    private NativeAudioDecode() {
    }

    public static void decode_mode_init(int decodeMode, int option) {
    }

    /** Returns 1 once a whole frame is decoded, else 0; outLen[0] is the count of bytes out. */
    public static int decode_mode_proc(int decodeMode, short[] pcm, int len, byte[] out, int[] outLen) {
        outLen[0] = 0;
        return 0;
    }

    /** Writes the library's version text, zero-ended, into ver: no native library, so none. */
    public static void lib_ver(byte[] ver) {
    }
}
