/*
 * Holds one card-read result as public fields and renders it as a multi-line report. The status
 * inherited from TlvData is read as an ErrorCode, and both the status text and the card-type label
 * are chosen from PosController.locale. The nested ResultField enum pairs each result field with a
 * one-byte code.
 */
package garteto;

import java.util.Locale;

/**
 * @brief 刷卡结果.
 */
public final class CommunicationResult extends TlvData {
	
	/** 用卡类型. */
	public int cardType;
	public String holderName;
	/** IC卡数据域. */
	public String icData;
	/** 有效期. */
	public String cardValidity;
	/** 服务码. */
	public String serviceCode;
	/** 2磁道数据长. */
	public int track2Len;
	/** 3磁道数据长. */
	public int track3Len;
	/** 磁道2数据. */
	public String track2;
	/** 磁道3数据. */
	public String track3;
	/** 随机数. */
	public String randomData;
	/** IC卡卡号流水号. */
	public String cardSerialNo;
	public String extraInfo;
	/** PIN 长度. */
	public int pinLen;
	/** PIN 密文. */
	public String pinCiphertext;
	/** 主帐号. */
	public String mainAccount;
	public boolean pinBypass;
	/** 是否降级. */
	public boolean fallback;
	public String extraData;
	public String extraText;
	
	/**
	 * @brief 转换成String.
	 */
	@Override
	public final String toString() {
		
		StringBuilder stringBuilder = new StringBuilder();
		// The status text follows this label with no separator, e.g. Communication
		// results:Canceled.
		StringBuilder result = new StringBuilder("Communication results:"); // 执行结果
		// status must be a non-null ErrorCode: any other type fails this cast, and null falls
		// through to code.name() and throws.
		ErrorCode code = (ErrorCode) this.status;
		
		// 非英文环境下输出说明文字, 英文环境下输出枚举名
		String error;
		// This is exact equality with Locale.ENGLISH, so a locale such as en_US counts as
		// non-English and gets the descriptive texts.
		if (!PosController.locale.equals(Locale.ENGLISH)) {
			if (code == ErrorCode.CANCEL) {
				error = "Canceled";
			} else if (code == ErrorCode.CMDNOTSUPPORT) {
				error = "Command is not supported";
			} else if (code == ErrorCode.CONNDISCONNECT) {
				error = "Device is not connected";
			} else if (code == ErrorCode.CONNFAIL) {
				error = "Connection failed";
			} else if (code == ErrorCode.TIMEOUT) {
				error = "Receive timeout";
			} else {
				error = code.name();
			}
		} else {
			error = code.name();
		}
		result.append(error).append("\n");
		stringBuilder
				.append(result)
				.append("Card type:" + this.cardType + "\n");
		
		StringBuilder sb = new StringBuilder("Explanation by card type:");
		// Every switch branch assigns vet, so the empty starting value never reaches the output.
		String vet = "";
		// Chinese labels appear only when the locale string contains zh_CN; every other locale,
		// English or not, gets the English labels.
		if (PosController.locale.toString().contains(Locale.CHINA.toString())) {
			
			switch (this.cardType) {
			case 1:
				vet = "刷卡";
				break;
			case 2:
				vet = "插卡";
				break;
			case 3:
				vet = "挥卡";
				break;
			case 4:
				vet = "强制IC卡";
				break;
			case 5:
				vet = "超时";
				break;
			case 6:
				vet = "读卡错误";
				break;
			case 0:
				vet = "取消";
				break;
			default:
				// Codes outside 0 to 6 fall back to the raw number, e.g. cardType 9 gives 用卡类型:9.
				vet = String.format("用卡类型:%d", this.cardType);
				break;
			}
		} else {
			switch (this.cardType) {
			case 1:
				vet = "Swipe card";
				break;
			case 2:
				vet = "Insert card";
				break;
			case 3:
				vet = "Swing card";
				break;
			case 4:
				vet = "Force IC";
				break;
			case 5:
				vet = "Timeout";
				break;
			case 6:
				vet = "Error";
				break;
			case 0:
				vet = "Canceled";
				break;
			default:
				vet = String.format("Card Type:%d", this.cardType);
				break;
			}
		}
		stringBuilder.append(sb.append(vet).append("\n"));
		stringBuilder.append(new StringBuilder().append("Whether FallBack:")
				.append(this.fallback ? "Yes" : "No").append("\n")); // 是否降级
		// Null string fields are concatenated as the text null; holderName, extraInfo, pinBypass,
		// extraData and extraText are not printed at all.
		stringBuilder.append("Main account:" + this.mainAccount + "\n"); // 主账号
		stringBuilder.append("Card validity:" + this.cardValidity + "\n"); // 卡有效期
		stringBuilder.append("Service code:" + this.serviceCode + "\n"); // 服务码
		// The lengths are printed as stored and are not checked against the track strings.
		stringBuilder.append("Track 2 length:" + this.track2Len + "\n"); // 磁道2的长度
		stringBuilder.append("Track 2 message:" + this.track2 + "\n"); // 磁道2的数据
		stringBuilder.append("Track 3 length:" + this.track3Len + "\n"); // 磁道3的长度
		stringBuilder.append("Track 3 message:" + this.track3 + "\n");// 磁道3的数据
		stringBuilder.append("Random data:" + this.randomData + "\n"); // 随机数
		stringBuilder.append("Card serial No.:" + this.cardSerialNo + "\n"); // IC卡卡号流水号
		stringBuilder.append("IC card data:" + this.icData + "\n"); // IC卡数据域
		stringBuilder.append("PIN length:" + this.pinLen + "\n"); // PIN的长度
		stringBuilder.append("PIN Ciphertext:" + this.pinCiphertext + "\n"); // PIN的密文

		return stringBuilder.toString();
	}
	
	/** @brief 用卡结果类型. */
	public enum ResultField {
		cardType((byte) 0x01), 
		/** 主帐号 */
		pan((byte) 0x02), 
		/** 有效期 */
		expData((byte) 0x03), 
		/** 服务码 */
		serviceCode((byte) 0x04), 
		/** 2磁道数据长 */
		track2Len((byte) 0x05), 
		/** 3磁道数据长 */
		track3Len((byte) 0x06), 
		/** 磁道2数据 */
		track2((byte) 0x07), 
		/** 磁道3数据 */
		track3((byte) 0x08), 
		/** 伪随机数 */
		randomdata((byte) 0x09), 
		plaintlen((byte) 0x0A), icData((byte) 0x0B), 
		/** 是否降级*/
		fallback((byte) 0x0C), 
		/** PIN的值的字节数*/
		pinLen((byte) 0x0D), 
		/** PIN的值的密文*/
		pinblock((byte) 0x0E), 
		/** IC卡片序列号 */
		pansn((byte) 0x0F), 
		/** 磁道KSN */
		ksn((byte) 0x10), mac((byte) 0x11), macrandom((byte) 0x12), encPAN((byte) 0x13), trackisplain((byte) 0x14), 
		/** 持卡人 */
		cardname((byte) 0x15), fallback_error((byte) 0x16), 
		/** PIN KSN */
		pin_ksn((byte) 0x17), 
		/** IC卡KSN */
		ic_ksn((byte) 0x18), 
		/** 磁道KSN */
		mag_ksn((byte) 0x19), mac_ksn((byte) 0x1A), 
		/** 加密主帐号 */
		encryptPan((byte) 0x1B), 
		/** 签名数据 */
		signData((byte) 0x1C), 
		
		scanCode((byte) 0x1D), 
		/** 交易凭证号 */
		traceNo((byte) 0x1E), 
		
		/** 交易金额 */
		amount((byte) 0x1F), 
		transType((byte) 0x20),
		/** emv result */
		emvResult((byte) 0x21),
		
		/**
		 * 0xFF does not fit a signed byte, so Max is stored as -1.
		 */
		Max((byte) 0xFF);

		/**
		 * Package-visible and not final, so code in garteto can reassign it.
		 */
		byte value;

		/**
		 * Each constant passes a byte-cast literal that widens to int here and narrows back, so
		 * value keeps the code's bit pattern: 0x21 stays 33, and 0xFF stays -1.
		 */
		ResultField(int value) {
			this.value = (byte) value;
		}
	}

}
