/*
 * Encodes bytes as an audio waveform and plays them through one shared AudioTrack. Each bit
 * appends one of four precomputed sample blocks to outBuffer, chosen by the bit and the running
 * phase. writeByte adds data bits and a parity bit, and playBytes wraps a whole message in runs of
 * ones before writing the buffer to the track in one call. All state is static, so track,
 * outBuffer, the four wave arrays and context must be set before use, and every caller shares one
 * phase and write position. A headset-plug receiver gates powerOnPlay, which plays a long
 * alternating tone at a chosen volume.
 */
package garteto;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

final public class TonePlayer {
	public static AudioTrack track =null;
	public static int phase = 0;
	/**
	 * Next free slot in outBuffer; playBytes and flushOutBuffer reset it to 0.
	 */
	public static int outIndex = 0;
	public static short[] outBuffer;
	public static short[] zeroWaveA;
	public static short[] zeroWaveB;
	public static short[] oneWaveA;
	public static short[] oneWaveB;
	public static int frameCount = 0;
	public static int frameIndex = 0;
	public static HeadsetPlugReceiver headsetReceiver;

	/**
	 * Counts of one bits sent before and after the message.
	 */
	public static int preambleLength = 300;
	public static int trailerLength = 100;
	public static int lastSample;
	public static int lastLevel;
	public static Context context;

	// A one keeps the current wave phase, a zero flips it.
	public static void writeBit(int bitState)
	{
		if (bitState==1)
		{
			if (phase == 0)
			{
				appendSamples(oneWaveB, oneWaveB.length);
				phase = 0;
			}
			else
			{
				appendSamples(oneWaveA, oneWaveA.length);
				phase = 1;
			}
		}		
		else if (bitState==0)
		{
			if (phase == 0)
			{
				appendSamples(zeroWaveA, zeroWaveA.length);
				phase = 1;
			}
			else
			{
				appendSamples(zeroWaveB, zeroWaveB.length);
				phase = 0;
			}
		}
	}

	/**
	 * Buffers the whole message first (300 ones, then each byte, then 100 ones), then starts the
	 * track, writes all samples and stops it. Resetting outIndex first drops any samples still
	 * left in outBuffer.
	 */
	public static void playBytes(byte[] d) {
		outIndex = 0;
		int i = 0;
		int b = 0;
		for (i=0;i<preambleLength;i++) 
		{ 
			writeBit(1);
		}
		for (i=0;(i<d.length)&&(i<d.length);i++) 
		{
			b = (i<=0 || i>=d.length-1) ? d[i] :  d[i];
			writeByte((byte)b);			
		}
		for (i=0;i<trailerLength;i++) 
		{ 
			writeBit(1);
		}

		track.play();
		flushOutBuffer();
		track.stop();
	}	
	
	// Eight data bits, least significant first, then a parity bit.
	public static void writeByte(byte b0) {
		int b = b0;
		int parity = 0;
		String msg = "";
		for (int j=0;j<8;j++)
		{
			int bitValue = (b>>j)&1;
			writeBit(bitValue);
			parity+=bitValue;
			msg = bitValue+msg;
		}
		// The parity bit makes the count of ones across the nine bits even: 0x03 has two ones and
		// gets 0, and 0x07 has three ones and gets 1.
		if ((parity%2)==0)
		{
			writeBit(0);
		}
		else
		{
			writeBit(1);
		}
	}

	public static void flushOutBuffer()
	{
		// Writes all buffered samples in one call; outIndex is cleared whatever count the track
		// returns.
		int n = track.write(outBuffer, 0, outIndex);
		Log.d("mf.audio.track", "writeDev devBuffIndex="+outIndex+" n="+n);

		outIndex = 0;
	}

	/**
	 * Copies len samples starting at outIndex with no bounds check, so outBuffer must hold every
	 * sample of a message or an ArrayIndexOutOfBoundsException ends the call.
	 */
	public static void appendSamples(short[] samples, int len)
	{
		int p = outIndex;
		int i = 0;
		
		for (i=0;i<len;i++)
		{
			outBuffer[p++] = samples[i];
		}
		outIndex+=len;	
	}

	// Frame: 0xAA, address and length high bits, length, data, XOR checksum, 0xFF.
	public static byte[] buildFrame(byte[] data)
	{
		int destAdr = FrameSettings.destAddress;
		int len = data.length;
		byte d[] = new byte[5+len];
		
		d[0] = (byte) 0xAA;
		// The length's bits above bit 7 share this byte with the address shifted up to bit 6. For
		// len 3 and address 1 this byte is 0x40, and the next one is 0x03.
		d[1] = (byte)((len>>8) + (destAdr<<6));
		d[2] = (byte)len;
		System.arraycopy(data, 0, d, 3, len);
		
		int cs = 0;
		// The checksum XORs the two header bytes and the data, leaving out 0xAA: for data {0x10}
		// and address 0 it is 0x00^0x01^0x10 = 0x11.
		for (int i=1;i<3+len;i++) {
			cs = cs ^ d[i];
		}
		
		d[3+len] = (byte) cs;
		d[4+len] = (byte) 0xFF;
		return d;
	}

	/**
	 * Exceptions are only printed, so headsetReceiver can be set even when registration did not
	 * succeed.
	 */
	public static void registerHeadsetReceiver() {
		try {
			Context context2 = context.getApplicationContext();
			AudioManager am = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
			headsetReceiver = new HeadsetPlugReceiver(am);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_HEADSET_PLUG);
			context.registerReceiver(headsetReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void unregisterHeadsetReceiver() {
		if (headsetReceiver!=null)
		{
			try {
				context.unregisterReceiver(headsetReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cleared even when unregistering failed, so a second call does nothing.
		headsetReceiver = null;
	}


	public static boolean powerOnDone = false;
	
	public static void powerOnPlay() {
		// Unless a receiver reports a plugged headset, nothing plays and powerOnDone becomes
		// false.
		if (headsetReceiver!=null && headsetReceiver.headsetPlugged)
		{
			Context context2 = context.getApplicationContext();
			AudioManager audioManager = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
			int curr = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int next = max;
			// Only 11 to 100 percent is honored; anything else means full volume. With a maximum
			// of 15 and 50 percent, the target is 7.
			if (volumePercent>10 && volumePercent<=100 )
				next = max * volumePercent / 100;
			if (Math.abs(curr-next)>0)
			{
				int ext_flag = 0;
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,next,ext_flag);
				Log.w("mf.audio.track", "audioManager.setStreamVolume "+next); 
			}
			// If the volume still misses the target, it is raised three steps with the volume UI
			// shown.
			if (Math.abs(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)-next)>0) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				Log.w("mf.audio.track", "audioManager.adjustStreamVolume "); 
			}
			
			track.play();
			// Appends 1000 pairs of 0 and 1 bits, 2000 bits in all, without resetting outIndex
			// first.
			for (int i=0;i<1000;i++) 
			{ 
				writeBit(0);
				writeBit(1);
			}
			flushOutBuffer();
			track.stop();			
			Log.w("mf.audio.track", "powerOnPlay "); 
			powerOnDone = true;
		}
		else
		{
			powerOnDone = false;
		}
	}

	public static int volumePercent = 100;
	
}
