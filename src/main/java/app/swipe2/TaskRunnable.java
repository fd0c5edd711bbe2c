/*
 * Runs one background job chosen by taskId on a fresh thread. Id 0 builds a card-read request,
 * sends it through the controller's BlueManager and waits for the reply. It turns the reply into a
 * map whose "0000" key carries a status, adds the parsed TLV tags on success, stores the map in
 * controller.sessionKeys and posts 1022 so that SwipeMessageHandler can report it. Any other id
 * casts target and registers it with a RouteRegistry, which it fetches through getInstance when
 * none is held yet.
 */
package app.swipe2;

import android.util.Log;

import com.google.android.gms.internal.cast.q_2;

import java.util.HashMap;

import app.util.ByteUtils;
import bluetooth2.BlueManager;
import routing.RouteRegistry;

public final class TaskRunnable implements Runnable {

	/**
	 * The expected type depends on taskId: a SwipeMessageHandler for id 0, and the cast type used
	 * in default for any other id.
	 */
	public final Object target;
	public final int taskId;

	public TaskRunnable(Object target,int taskId) {

		this.taskId=taskId;
		this.target = target;
	}
	@Override
	public void run()
	{
		switch (taskId)
		{
			case 0:
			{
				SwipeMessageHandler handler=(SwipeMessageHandler)target;
				SwipeController controller=handler.controller;
				BlueManager blueManager=controller.blueManager;
				Log.d("BlueManager", "getCardNumber...");
				HashMap tMap = new HashMap();
				// The request is three TLV entries joined as hex and then converted to bytes.
				byte[] request = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "06")
						+ BlueManager.buildTlv("02", "00000000ffffff000000")
						+ BlueManager.buildTlv("03", "00"));
				// The reply is used right after the call, so this worker thread waits for it. The
				// built frame is also kept in blueManager.lastSent.
				byte[] response = blueManager.sendAndReceive(blueManager.lastSent = protocol.DateUtils.buildFrame('\u00d1', '"', blueManager.sequence, request), 0);
				app.util.ByteUtils.appendHexAndLog(response, new StringBuilder("receiveRes::"), "BlueManager");
				// A null reply maps to "0001", an exact two-byte ASCII "07" maps to "0002", and
				// any other reply of five bytes or fewer maps to "0001".
				if (response == null) {
					tMap.put("0000", "0001");
				} else if (response.length == 2 && response[0] == '0' && response[1] == '7') {
					tMap.put("0000", "0002");
				} else if (response.length <= 5) {
					tMap.put("0000", "0001");
				} else {
					// two ASCII status digits at offset 4, TLV data from offset 6
					byte status1 = response[4];
					byte status2 = response[5];
					// ASCII "00" means success and is followed by TLV parsing. "07", "06" and "09"
					// map to "0002", "0003" and "0005", and anything else maps to "0001". For
					// example, '0','9' gives "0005", which the handler turns into NEEDINSERTICC
					// "1".
					if (status1 == '0' && status2 == '0') {
						tMap.put("0000", "0000");
						byte[] tlvData = new byte[response.length - 6];
						System.arraycopy(response, 6, tlvData, 0, tlvData.length);
						HashMap tagMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(tlvData));
						if (tagMap == null) {
							tMap.put("0000", "0001");
						} else {
							tMap.putAll(tagMap);
						}
					} else if (status1 == '0' && status2 == '7') {
						tMap.put("0000", "0002");
					} else if (status1 == '0' && status2 == '6') {
						tMap.put("0000", "0003");
					} else if (status1 == '0' && status2 == '9') {
						tMap.put("0000", "0005");
					} else {
						tMap.put("0000", "0001");
					}
				}
				// The map is stored before 1022 is posted, because the handler reads sessionKeys
				// as soon as it handles that message.
				controller.sessionKeys = tMap;
				handler.controller.handler.sendEmptyMessage(1022);
				return;
			}
			default:
			{

				q_2 castTask = (q_2)target;
				RouteRegistry q=castTask.e.b;
				if (q == null) {
					q=castTask.e.b = RouteRegistry.getInstance(castTask.e.a);
				}

				if (q != null) {
					q.register(castTask);
				}
				return;
			}
		}

	}


}
