/*
 * Runs one PIN-block request over the controller's Bluetooth link. It packs the channel,
 * transaction type and amount as four TLV fields and sends one frame. It then maps the reply to a
 * status under key 0000, together with any returned tags, stores the map in controller.fieldMapA
 * and posts message 1032 to the controller's handler.
 */
package garteto;

import android.util.Log;

import androidx.core.view.CardReaderHelpers;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief pin block
 */
public final class PinBlockTask implements Runnable {

	public PinBlockTask(CafSwipeController controller) {
		this.controller = controller;
	}

	/**
	 * 控制器.
	 */
	public final CafSwipeController controller;

	@Override
	public final void run() {
		CafSwipeController ctrl = this.controller;
		BankDetailsFragment blueManager = ctrl.blueManager;
		if (blueManager != null) {
			int cardType = ctrl.channel.ordinal();
			int transmitMode = ctrl.transType;
			String amount = ctrl.amount;
			HashMap<String, String> opetator = CardReaderHelpers.logAndNewMap("BlueManager", "getPinBlock...");

			// Advanced before the frame is built, since buildFrame reads blueManager.sequence
			// afterwards.
			blueManager.nextSequence();
			// Tag 01 is a fixed value. Tag 02 is 1 only when the channel ordinal is 1. Tag 03 is 0
			// only for transType 2. Tag 04 carries the padded amount for transType 2 and twelve
			// zeros otherwise.
			byte[] sendStream = AppUtils.hexToBytes(BankDetailsFragment.packTlvLong("01", AppUtils.toHex(AppUtils.toBytes(CardReaderHelpers.newBuilder("")
					.append((char) 100).toString())))
					+ BankDetailsFragment.packTlvLong("02", AppUtils.toHex(AppUtils.toBytes(CardReaderHelpers.newBuilder("")
							.append((char) (cardType == 1 ? 1 : 0)).toString())))
					+ BankDetailsFragment.packTlvLong("03", AppUtils.toHex(AppUtils.toBytes(CardReaderHelpers.newBuilder("")
							.append((char) (transmitMode == 2 ? 0 : 1)).toString())))
					+ BankDetailsFragment.packTlvLong("04", transmitMode != 2 ? "000000000000" : AppUtils
							.padVersion(amount)));
			byte[] buf = blueManager.sendAndReceive(blueManager.lastFrame =
					protocol.DateUtils.buildFrame('\u001e', '!', blueManager.sequence, sendStream), 0);
			CardReaderHelpers.appendHexAndLog(buf, CardReaderHelpers.newBuilder("receiveRes::"), "BlueManager");
			if (buf == null) {
				opetator.put("0000", "0001");
			} else {
				if(buf.length == 2 && buf[0] == '0' && buf[1] == '7'){
					opetator.put("0000", "0002");
				}
				else if (buf.length > 5) {
					byte resCodeHigh = buf[1];
					byte resCodeLow = buf[2];
					byte errCodeHigh = buf[4];
					byte errCodeLow = buf[5];
					
					// A 0x1D 0x08 response code overrides the normal error mapping: error 00 gives
					// 0007, and anything else gives 0001.
					if(resCodeHigh == '\u001d' && resCodeLow == '\b'){
						String result = "0001";
						if(errCodeHigh == '0' && errCodeLow == '0'){
							result = "0007";
						}
						opetator.put("0000", result);
					}
					else if (errCodeHigh == '0' && errCodeLow == '0') {
						opetator.put("0000", "0000");
						// The length is above 5, so the TLV part starting at byte 6 is never
						// negative in size; an 8-byte reply yields 2 bytes.
						byte[] tlv = new byte[buf.length - 6];
						System.arraycopy(buf, 6, tlv, 0, tlv.length);
						ArrayList tlvList = AppUtils.parseTlvList(tlv);
						HashMap<String, String> list;
						if (tlvList == null || (list = AppUtils.buildTagMap(tlvList)) == null) {
							opetator.put("0000", "0001");
						} else {
							// putAll can replace the 0000 status if the parsed tags include that
							// key.
							opetator.putAll(list);
						}
					} else {
						String result = "0001";
						if (errCodeHigh == '0' && errCodeLow == '7') {
							result = "0002";
						} else if (errCodeHigh == '0' && errCodeLow == '8') {
							result = "0006";
						}

						opetator.put("0000", result);
					}
				} else {

					// Replies of 1 to 5 bytes, other than the two-byte 07, count as failure 0001.
					opetator.put("0000", "0001");
				}
			}

			ctrl.fieldMapA = opetator;
			ctrl.handler.sendEmptyMessage(1032);
		} else {
			// With no link object no message is posted, so fieldMapA keeps its earlier value.
			Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");

		}
	}

}
