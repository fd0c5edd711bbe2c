/*
 * Callback contract for a card reader session: implementers are told of connection changes, card
 * presentation, prompts, errors, cancel and timeout, and get results as string maps, device-info
 * lists or a card type.
 */
package garteto;

import java.util.List;
import java.util.Map;

public  interface CardReaderListener {

		void onSwipe();

		void onFallback();

		
		/** 插卡 */
		void onInsert();

		/** 蓝牙连接 */
		void onBtConnected();

		
		/** 断开连接 */
		void onDisconnect();

		/** 提示语 */
		void onMessage(String message);

		
		void onError(String s);


		/** 开始读卡 */
		void onStart();

		/** 连接 */
		void onConnected();

		void onTimeout();

		/** 取消读卡 */
		void onCancel();

		
		/** 读卡结果 */
		void onResult(Map<String, String> param);

		void onTlvData(List<DeviceInfo> list);


		void onFinish();

		/** PIN block 结果 */
		void onPinBlock(Map<String, String> pinCode);


		void onComplete(Map<String, String> result);
		

		void onCardEvent(CardType cardType);

		void onCardType(int cardType);
		
	}
