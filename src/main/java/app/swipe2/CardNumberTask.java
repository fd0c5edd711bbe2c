/*
 * A single Runnable that acts on its action code. Code 0 asks a connection's Bluetooth manager to
 * handle its connection. Code 1 fires a listener while holding its holder's lock. Any other code
 * asks the reader for card data. That path sends one framed TLV request and turns the reply into a
 * map whose "0000" entry is a status code. It stores the map in the controller's fieldMapA, then
 * sends message 1022 to the controller's handler.
 */
package app.swipe2;

import androidx.core.view.CardReaderHelpers;

import java.util.HashMap;

import app.utils.AppUtils;
import garteto.BankDetailsFragment;
import garteto.CafSwipeController;
import garteto.SwipeHandler;
import tasks.Listener;
import tasks.ListenerHolder;

public final class CardNumberTask implements Runnable {

    // selects which of the bundled tasks this runnable performs
    public final int action;

    /**
     * The target's type depends on action: ConnectRunnable for 0, ListenerHolder for 1 and
     * SwipeHandler for anything else. A mismatch fails with ClassCastException inside run.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((ConnectRunnable) this.target).controller.blueManager.handleConnection();
                break;
            case 1:
                // Holding the lock keeps the null check and the call together, as far as other
                // code that locks the same object is concerned.
                synchronized (((ListenerHolder) this.target).lock) {
                    Listener listener = ((ListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onEvent();
                    }
                }
                break;
            default:
                SwipeHandler swipeHandler = (SwipeHandler) this.target;
                CafSwipeController cafSwipeController = swipeHandler.controller;
                BankDetailsFragment blueManager = cafSwipeController.blueManager;
                HashMap fieldMap = CardReaderHelpers.logAndNewMap("BlueManager", "getCardNumber...");
                String tlvStr = BankDetailsFragment.packTlvLong("01", "06") + BankDetailsFragment.packTlvLong("02", "00000000ffffff000000");
                byte[] request = AppUtils.hexToBytes(tlvStr);
                // The frame is saved in lastFrame before it is sent. It uses the current sequence
                // value, which this path does not advance.
                byte[] response = blueManager.sendAndReceive(blueManager.lastFrame = protocol.DateUtils.buildFrame('Ñ', '\"', blueManager.sequence, request), 0);
                CardReaderHelpers.appendHexAndLog(response, CardReaderHelpers.newBuilder("receiveRes::"), "BlueManager");
                // No reply maps to "0001". A reply of exactly two bytes, ASCII "07", maps to
                // "0002".
                if (response == null) {
                    fieldMap.put("0000", "0001");
                } else if (response.length == 2 && response[0] == 48 && response[1] == 55) {
                    fieldMap.put("0000", "0002");
                } else {
                    // Any other reply of five bytes or fewer maps to "0001".
                    if (response.length > 5) {
                        // status bytes are ASCII digits, "00" means success
                        byte statusHigh = response[4];
                        byte statusLow = response[5];
                        if (statusHigh == 48 && statusLow == 48) {
                            fieldMap.put("0000", "0000");
                            // The TLV payload starts after the first six bytes, so a 20-byte reply
                            // leaves 14 bytes to parse.
                            byte[] payload = new byte[response.length - 6];
                            System.arraycopy(response, 6, payload, 0, payload.length);
                            HashMap tagMap = AppUtils.buildTagMap(AppUtils.parseTlvList(payload));
                            tagMap.put("0A", tagMap.get("0A"));
                            fieldMap.putAll(tagMap);
                        } else if (statusHigh == 48 && statusLow == 55) {
                            fieldMap.put("0000", "0002");
                        } else if (statusHigh == 48 && statusLow == 54) {
                            fieldMap.put("0000", "0003");
                        } else if (statusHigh != 48 || statusLow != 57) {
                            fieldMap.put("0000", "0001");
                        } else {
                            fieldMap.put("0000", "0005");
                        }
                    } else {
                        fieldMap.put("0000", "0001");
                    }
                }
                // The map is stored before the message is sent, so a handler that reads fieldMapA
                // sees this result.
                cafSwipeController.fieldMapA = fieldMap;
                swipeHandler.controller.handler.sendEmptyMessage(1022);
                break;
        }
    }

    public CardNumberTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
