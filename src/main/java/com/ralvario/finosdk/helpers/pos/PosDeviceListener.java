/*
 * Receives callbacks from a card-reader library through PosCallback and turns each one into a
 * numbered message on an Android Handler. Before sending, it copies the callback's data into
 * fields of the shared SdkSession singleton so the handler's receiver can read it there. Most
 * callbacks write session state and send a message only after setHandler has supplied a handler;
 * without one they only write to the system log. Card, PIN, chip and TLV values pass through mask
 * before logging, and EMV chip data is searched for single TLV tags to log the cryptogram type and
 * the issuer script result. Device errors and EMV errors both go through showError, which records
 * a key and a type in the session.
 */
package com.ralvario.finosdk.helpers.pos;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.anfu.pos.library.a.a_2;
import com.anfu.pos.library.a.b_2;
import com.ralvario.finosdk.R;

import app.swipe2.PosCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PosDeviceListener implements PosCallback
{
    Context context;
	Handler handler;
	/**
	 * Holds the last list passed to onDeviceListRefresh and is null until the first refresh
	 * arrives.
	 */
	List<b_2> devices = null;

	/**
	 * The context is used only to load the connect and disconnect strings from resources, so it
	 * must be non-null by the time those callbacks arrive.
	 */
	public PosDeviceListener(Context context)
	{
		this.context = context;
	}
	
	/**
	 * The session fields are written before the message is sent so the receiver finds the current
	 * key and type when it handles it. The resolved text is logged whether or not a handler is
	 * set.
	 */
	private void showError(String key, int type)
	{
		if (handler != null)
		{
			SdkSession.getInstance().errorMessage = key;
			SdkSession.getInstance().errorType = type;
			handler.sendEmptyMessage(1051);
		}
		String msg = ErrorMessageResolver.getInstance().getMessage(key, type);
		Log.e("ttt", "   ** " + msg);
	}

	// Card numbers, track data and PIN blocks only reach the system log masked
	protected static String mask(String value)
	{
		if (value == null)
		{
			return null;
		}
		// Only the length survives, so "abcd" becomes "****(4)", and null stays null instead of
		// throwing.
		return "****(" + value.length() + ")";
	}

	@Override
	public void onDeviceConnected() {
		Log.i("ttt", ">>> onDeviceConnected....");
		logMessage(context.getResources().getString(R.string.listener_connect_device_success));
		if(handler != null)
		{
			handler.sendEmptyMessage(1010);
		}
	}

	@Override
	public void onWaitingForDevice() {
		Log.i("ttt", ">>> onWaitingForDevice....");
		logMessage("onWaitingForDevice....");
		if(handler != null)
		{
			// This sends the same code as onWaitingForCardSwipe, so the receiver cannot tell the
			// two events apart by message code alone.
			handler.sendEmptyMessage(1021);
		}
	}

	@Override
	public void onDeviceConnectedFailed() {
		Log.i("ttt", ">>> onDeviceConnectedFailed....");
		logMessage(context.getResources().getString(R.string.listener_connect_device_fail));
		if(handler != null)
		{
			handler.sendEmptyMessage(1012);
		}
	}

	@Override
	public void onDeviceDisconnected() {
		Log.i("ttt", ">>> onDeviceDisconnected....");
		logMessage(context.getResources().getString(R.string.listener_disconnected));
		if(handler != null)
		{
			handler.sendEmptyMessage(1011);
		}
	}

	@Override
	public void onError(int errorState) {
		Log.i("ttt", ">>> onError....");
		Log.i("ttt", "   errorCode="+errorState);
		// The int code becomes the string key, so 5 gives "5", and it is tagged with type 1, while
		// onEMVErrorCode passes its string codes with type 2.
		showError("" + errorState, 1);
		logMessage("onError...." + errorState);
	}

	@Override
	public void onDeviceScanStopped() {
		Log.i("ttt", ">>> onDeviceScanStopped....");
		logMessage("onDeviceScanStopped....");
		if(handler != null)
		{
			handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public void onReturnCardInfo(Map<String, String> cardInfos) {
		Log.i("ttt", ">>> onReturnCardInfo....");
		
		if (handler != null)
		{
			// The map is stored by reference before the message is sent so the receiver reads this
			// card's data. With no handler, the session keeps the previous card.
			SdkSession.getInstance().cardInfo = cardInfos;
			handler.sendEmptyMessage(1023);
		}
	
		Log.i("ttt", "   isIC="+cardInfos.get("ICCARDFLAG"));
		Log.i("ttt", "   CardNumber: "+mask(cardInfos.get("CARDNUMBER")));
		Log.i("ttt", "   expired: "+cardInfos.get("EXPIRED"));
		Log.i("ttt", "   CRDSQN: "+cardInfos.get("CRDSQN"));

		Log.i("ttt", "   track1length: "+cardInfos.get("TRACK1LENGTH"));
		Log.i("ttt", "   track1: "+mask(cardInfos.get("TRACK1")));
		
		Log.i("ttt", "   track2length: "+cardInfos.get("TRACK2LENGTH"));
		Log.i("ttt", "   track2: "+mask(cardInfos.get("TRACK2")));
		
		Log.i("ttt", "   track3length: "+cardInfos.get("TRACK3LENGTH"));
		Log.i("ttt", "   track3: "+mask(cardInfos.get("TRACK3")));
	
		String icdata = cardInfos.get("ICDATA");
		Log.i("ttt", "   icdata: "+mask(icdata));

		// The chip data is examined only when the flag parses to 1, and a missing flag skips the
		// block.
		if (cardInfos.get("ICCARDFLAG") != null)
		{
			if (Integer.parseInt(cardInfos.get("ICCARDFLAG")) == 1)
			{
				// GAC1 result
				Log.i("ttt", "     ** Please get the GAC1 result (ARQC/AAC/TC) by checking the 9F27 value in icdata");
				// Looks up tag 9F27 in the hex-decoded ICDATA, and a null result is logged as
				// 9F27=null.
				byte[] gac1 = HexLogger.findTlvValue(HexUtil.toBytes(icdata), 0, 0x9F27, true);
				if(gac1 == null)
				{
					Log.e("ttt", "       9F27=null");
				}
				else
				{
					// The mask 0xC0 is applied after promotion to int, so the byte's sign bits do
					// not leak into the shift. For 0x80, (0x80 & 0xC0) >> 6 = 2, which is logged
					// as ARQC, and 0x40 gives 1, which is logged as TC.
					byte cryptogramInformationData = (byte) ((gac1[0] & 0xC0) >> 6); // Only take bit 7-8
					if(cryptogramInformationData == (byte) 0x00)
						Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1) + " (AAC)");
					else if(cryptogramInformationData == (byte) 0x01)
						Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1) + " (TC)");
					else if(cryptogramInformationData == (byte) 0x02)
						Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1) + " (ARQC)");
					else
						Log.e("ttt", "       9F27=" + HexUtil.toHex(gac1) + " (AAR) unsupported !!!");

					// Bit 4 is read on its own, so for 0x88, (0x88 & 0x08) >> 3 = 1 and "need
					// advice" is logged after the ARQC line.
					cryptogramInformationData = (byte) ((gac1[0] & 0x08) >> 3); // Only take bit 4
					if(cryptogramInformationData == (byte) 0x01)
						Log.d("ttt", "       need advice");
				}
			}
		}
		Log.i("ttt", "   needpin: "+cardInfos.get("NEEDPIN"));
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric NEEDPIN, and
		// that exception is caught and printed here so logging continues.
		try
		{
			if (cardInfos.get("ICCARDFLAG") != null)
			{
				if (Integer.parseInt(cardInfos.get("ICCARDFLAG")) == 1)
				{
					if (Integer.parseInt(cardInfos.get("NEEDPIN")) == 1)
					{
						Log.i("ttt", "     ** Need Online PIN of the CVM checking result");
						Log.i("ttt", "     ** Now the ICS didn't support 'Bypass PIN Entry'");
					}
				}
			}
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}

		Log.i("ttt", "   pinblock: "+mask(cardInfos.get("PINBLOCK")));
		Log.i("ttt", "   ENCTRACK: "+mask(cardInfos.get("ENCTRACK")));
		Log.i("ttt", "   NEEDINSERTICC: "+cardInfos.get("NEEDINSERTICC"));
		// This uses the same guard as above, so a missing or malformed NEEDINSERTICC only prints a
		// stack trace.
		try
		{
			if (cardInfos.get("NEEDINSERTICC") != null)
			{
				if (Integer.parseInt(cardInfos.get("NEEDINSERTICC")) == 1)
				{
					Log.i("ttt", "   ** There is chip on card, Please use MSR data for fallback, or show 'Please insert card'");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Log.i("ttt", "   cardInfos");
		// Every value is masked, whatever its key, because the map's keys are not filtered.
		Iterator<Map.Entry<String, String>> iter = cardInfos.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			Log.i("ttt", "      key="+entry.getKey()+" value="+mask(entry.getValue()));
		}

		logMessage("onReturnCardInfo....");
		String iccardFlag = cardInfos.get("ICCARDFLAG");
		// Here the flag is compared as the exact string "01", so a flag of "1", which parsed as 1
		// above, takes the else branch.
		if (iccardFlag != null && iccardFlag.equals("01"))
		{
			logMessage("CardNumber: " + cardInfos.get("CARDNUMBER"));
			logMessage("track2length: " + cardInfos.get("TRACK2LENGTH"));
			logMessage("track2: " + cardInfos.get("TRACK2"));
			logMessage("track3length: " + cardInfos.get("TRACK3LENGTH"));
			logMessage("track3: " + cardInfos.get("TRACK3"));
			logMessage("needpin: " + cardInfos.get("NEEDPIN"));
			logMessage("icdata: " + cardInfos.get("ICDATA"));
			logMessage("CRDSQN: " + cardInfos.get("CRDSQN"));
		}
		else
		{
			logMessage("CardNumber: " + cardInfos.get("CARDNUMBER"));
			logMessage("track2length: " + cardInfos.get("TRACK2LENGTH"));
			logMessage("track2: " + cardInfos.get("TRACK2"));
			logMessage("track3length: " + cardInfos.get("TRACK3LENGTH"));
			logMessage("track3: " + cardInfos.get("TRACK3"));
			logMessage("needpin: " + cardInfos.get("NEEDPIN"));
		}
		// The expiry and PIN block lines are logged for both branches.
		logMessage("expired: " + cardInfos.get("EXPIRED"));
		logMessage("pinblock: " + cardInfos.get("PINBLOCK"));

		logMessage("onReturnCardInfo..end.");
	}

	@Override
	public void onReturnDeviceInfo(Map<String, String> deviceInfos) {
		Log.i("ttt", ">>> onReturnDeviceInfo....");

		// deviceInfo is stored only when a handler exists, but terminalSn and deviceRandom below
		// are stored regardless.
		if (handler != null)
		{
			SdkSession.getInstance().deviceInfo = deviceInfos;
    	}
        
        SdkSession.getInstance().terminalSn = deviceInfos.get("TERMINALSN");
        Log.i("ttt", "   TERMINALSN: "+SdkSession.getInstance().terminalSn);
        Log.i("ttt", "   KSN: "+deviceInfos.get("KSN"));
        Log.i("ttt", "   INIT: "+deviceInfos.get("INIT"));
        Log.i("ttt", "   MPOS: "+deviceInfos.get("MPOS"));
        // FIRMWARE_VERSION arrives as hex text and is decoded to bytes and then to a String in the
        // platform charset for this log line.
        Log.i("ttt", "   FIRMWARE_VERSION: "+new String(HexUtil.toBytes(deviceInfos.get("FIRMWARE_VERSION"))));

        SdkSession.getInstance().deviceRandom  = deviceInfos.get("DEVRANDOM");
        Log.i("ttt", "   RANDOM: "+SdkSession.getInstance().deviceRandom);
		// The message is sent after terminalSn and deviceRandom are stored, so the receiver sees
		// both.
		if (handler != null)
		{
			handler.sendEmptyMessage(1064);
		}

		Log.i("ttt", "   deviceInfos");
        Iterator<Map.Entry<String, String>> itrator = deviceInfos.entrySet().iterator();
        while (itrator.hasNext())
        {
            Map.Entry<String, String> entry = itrator.next();
            Log.i("ttt", "      key="+entry.getKey()+" value="+entry.getValue());
        }
        
        // update the controller state once the device info has arrived
        SdkSession.getInstance().deviceController.setState(1);

		logMessage("deviceInfos:");
		logMessage("\tTERMINALSN: " + deviceInfos.get("TERMINALSN"));
		logMessage("\tKSN: " + deviceInfos.get("KSN"));
		logMessage("\tINIT: " + deviceInfos.get("INIT"));
		logMessage("\tMPOS: " + deviceInfos.get("MPOS"));
		logMessage("\tFIRMWARE_VERSION: " + deviceInfos.get("FIRMWARE_VERSION"));
		logMessage("\tRANDOM: " + deviceInfos.get("DEVRANDOM"));

	}

	@Override
	public void onReturnPinBlock(Map<String, String> pinBlockData) {
		Log.i("ttt", ">>> onReturnPinBlock....");
		Log.i("ttt", "   pinBlock: "+mask(pinBlockData.get("PINBLOCK")));
		
		if (handler != null)
		{
			// The whole map is kept by reference, so the receiver reads PINBLOCK and any other
			// keys from the session.
			SdkSession.getInstance().pinInfo = pinBlockData;
			handler.sendEmptyMessage(1025);
		}
		
		// An empty PINBLOCK means ENTER was pressed with no digits. The key must be present,
		// because length() is called on it directly.
		if (pinBlockData.get("PINBLOCK").length() == 0)
		{
			Log.i("ttt", "   *** Pressed ENTER directlly ***");
		}
		
		logMessage("pinBlock: "+pinBlockData.get("PINBLOCK"));
		
		Log.i("ttt", "   pinInfo");
		Iterator<Map.Entry<String, String>> itrator = pinBlockData.entrySet().iterator();
		while (itrator.hasNext())
		{
			Map.Entry<String, String> entry = itrator.next();
			Log.i("ttt", "      key="+entry.getKey()+" value="+mask(entry.getValue()));
		}
	}

	@Override
	public void onPBOCTwo(int result, String chipData) {
		Log.i("ttt", ">>> onPBOCTwo....");
		// Only result 1 is logged as approved, and every other value, including 0, is logged as
		// declined.
		if (result == 1)
		{
			Log.i("ttt", "   result="+result+" (Approved)");
		}
		else
		{
			Log.i("ttt", "   result="+result+" (Declined)");
		}
		if (handler != null)
		{
			// The result and chip data are stored before message 1040 so the receiver can read
			// both.
			SdkSession.getInstance().pbocResult = result;
			SdkSession.getInstance().chipData = chipData;
			handler.sendEmptyMessage(1040);
		}
		Log.i("ttt", "   chipdata="+mask(chipData));

		// The DF31 lookup runs only for non-null chip data, whether or not a handler is set.
		if (chipData != null)
		{
			//*** Issuer Script Result (Tag DF31) 
			byte[] df31 = HexLogger.findTlvValue(HexUtil.toBytes(chipData), 0, 0xDF31, true);
			if (df31 != null)
				Log.i("ttt", "   ** Issuer Script Result (DF31): " + HexUtil.toHex(df31));
			else
				Log.i("ttt", "   ** Issuer Script Result (DF31): null");
		}
	}

	@Override
	public void onGetESignatureData(String signatureJpgData) {
		Log.i("ttt", ">>> onGetESignatureData....");
		// The signature data is only logged and logged again, and it is not placed in the session,
		// so message 1060 carries no data.
		Log.i("ttt", "   data=" + signatureJpgData);
		if (handler != null)
		{
			handler.sendEmptyMessage(1060);
		}
		logMessage("data : ");
		logMessage(signatureJpgData + "\n");
	}

	@Override
	public void onDeviceBatteryParam(Map<String, Integer> map) {
		Log.i("ttt", ">>> onDeviceBatteryParam....");
		logMessage("onDeviceBatteryParam....");
		if(handler != null)
		{
			SdkSession.getInstance().batteryParam = map;
			handler.sendEmptyMessage(1065);
		}
		
		// The Integer is unboxed into int, so the BATTERY_CHARGE_STATUS key must be present. A
		// value of 1 is logged as charging and anything else as not charging.
		int charge = map.get("BATTERY_CHARGE_STATUS");
		if (charge == 1)
			Log.i("ttt", "   charge status: " + charge + " charging");
		else
			Log.i("ttt", "   charge status: " + charge + " not charging");
			
		// String.valueOf makes a missing BATTERY_POWER log as "null" instead of throwing.
		Log.i("ttt", "   power: "+String.valueOf(map.get("BATTERY_POWER")) + "  level:=[0,1,2,3]");
		
        Log.i("ttt", "   DeviceBatteryParam");
		Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, Integer> entry = iter.next();
			Log.i("ttt", "      key="+entry.getKey()+" value="+entry.getValue());
		}
	}
	
	@Override
	public void onTimeout(int timeout) {
		Log.i("ttt", ">>> onTimeout....");
		// The timeout argument is neither logged nor forwarded.
		if (handler != null)
		{
			handler.sendEmptyMessage(1050);
		}
	}
	
	@Override
	public void onUpdataFirmwareProcess(float process) {
		Log.i("ttt", ">>> onUpdataFirmwareProcess....");
		Log.i("ttt", "   process=" + process);
		if (handler != null)
		{
			// obtainMessage takes a pooled Message, and the float progress is autoboxed into a
			// Float in obj for the receiver to unbox.
			Message msg = handler.obtainMessage(1071);
			msg.obj = process;
			handler.sendMessage(msg);
		}
		logMessage("process : " + process + "\n");
	}

	@Override
	public void onReturnDeviceLog(ArrayList<String> deviceLog) {
		if (handler != null)
		{
			// The list is stored by reference, and null is stored as it is.
			SdkSession.getInstance().deviceLogs = deviceLog;
			handler.sendEmptyMessage(1069);
		}
		Log.i("ttt", ">>> onReturnDeviceLog....");
		// Null and empty lists are both logged as "device log: null".
		if (deviceLog != null && deviceLog.size() != 0) 
		{
			for (int i=0; i<deviceLog.size(); i++)
			{
				Log.i("ttt", "   #" + i + ": " + deviceLog.get(i));
			}
			Log.i("ttt", "   device log: finished");
		}
		else
		{
			Log.i("ttt", "   device log: null");
		}
	}

	@Override
	public void onUpdataFirmwareSuccess() {
		Log.i("ttt", ">>> onUpdataFirmwareSuccess....");
		if(handler != null)
		{
			handler.sendEmptyMessage(1070);
		}
	}
	
	@Override
	public void onGenerateQRCodeSuccess() {
		Log.i("ttt", ">>> onGenerateQRCodeSuccess....");
		if(handler != null)
		{
			handler.sendEmptyMessage(1061);
		}
		logMessage("QR code generated successfully!");
	}

	@Override
	public void onDeviceListRefresh(List<b_2> devices) {
		Log.i("ttt", ">>> onDeviceListRefresh....");
		// The list must be non-null. Each entry's a(), c() and b() are logged under the labels
		// Name, Mac and Rssi.
		for (int i=0; i<devices.size(); i++)
		{
			Log.i("ttt", "   #" + i + "  Name=" + devices.get(i).a() +
					" Mac=" + devices.get(i).c() + " Rssi=" + devices.get(i).b());
		}
		logMessage("onDeviceListRefresh....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1001);
		}
		
		// The list reference is kept rather than copied, and it is stored after the message has
		// been sent.
		this.devices = devices;

		for (int i = 0; i < devices.size(); i++)
		{
			logMessage("[devicename: "+devices.get(i).a()+"]\n"+"[deviceaddress: "+devices.get(i).c()+"]");
		}
	}

	@Override
	public void onReturnMoney(String money) {
		Log.i("ttt", ">>> onReturnMoney....");
		Log.i("ttt", "   money=" + money);
		if (handler != null)
		{
			// The amount is only logged and is not stored in the session.
			handler.sendEmptyMessage(1080);
		}
		logMessage("money : " + money + "\n");
	}
	
	@Override
	public void onNeedInsertICCard() {
		Log.i("ttt", ">>> onNeedInsertICCard....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1020);
		}
		logMessage("Need to read IC card, please insert card");
	}

	/**
	 * Until this is called, callbacks mostly just log and leave most session fields untouched, and
	 * passing null returns to that mode.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

    @Override
    public void onDetectedCard(a_2 cardType, boolean needPinResult, int pinType, int retriesNumber){
    	Log.i("ttt", ">>> onDetectedCard....");
    	Log.i("ttt", "    cardType="+cardType);
    	Log.i("ttt", "    needPinResult="+needPinResult);
    	Log.i("ttt", "    pinType="+pinType);
    	Log.i("ttt", "    retriesNumber="+retriesNumber);
    	
        switch (cardType) {
            case MAGNETIC_CARD:
                Log.i("ttt", "   cardType="+cardType+" (MAGNETIC_CARD)");
                break;
            case IC_CARD:
                Log.i("ttt", "   cardType="+cardType+" (IC_CARD)");
                break;
            case RF_CARD:
                Log.i("ttt", "   cardType="+cardType+" (RF_CARD)");
                break;
            case ALL_CARD:
                Log.i("ttt", "   cardType="+cardType+" (ALL_CARD)");
                break;
            default:
            	Log.i("ttt", "   cardType="+cardType+" (unknown)");
            	break;
        }

		logMessage("Card detected:" + cardType.toString());
        if (handler != null)
        {
        	SdkSession.getInstance().cardType = cardType;
        	// The PIN fields are updated only for IC_CARD. After a magnetic or RF detection, they
        	// keep whatever an earlier IC detection left.
        	if (SdkSession.getInstance().cardType == a_2.IC_CARD)
        	{
        		SdkSession.getInstance().needPinResult = needPinResult;
        		SdkSession.getInstance().pinType = pinType;
        		SdkSession.getInstance().retriesNumber = retriesNumber;
        	}
        	handler.sendEmptyMessage(1022);
        }

    }

	@Override
	public void onWaitingForCardSwipe() {
		Log.i("ttt", ">>> onWaitingForCardSwipe....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1021);
		}
		logMessage("WaitingForCardSwipe....");
	}

	@Override
	public void onPressCancelKey() {
		Log.i("ttt", ">>> onPressCancelKey....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1030);
		}
		logMessage("User clicks cancel button");
	}

	@Override
	public void onCancleSwipe() {
		Log.i("ttt", ">>> onCancleSwipe....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1031);
		}
		logMessage("onCancleSwipe");
	}

	@Override
	public void onSetEMVTlvDataSuccess() {
		Log.i("ttt", ">>> onSetEMVTlvDataSuccess....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1083);
    	}
	}

	@Override
	public void onGetEMVTlvDataList(String tlvDataList) {
		Log.i("ttt", ">>> onGetEMVTlvDataList....");
		Log.i("ttt", "   s=" + mask(tlvDataList));
		// A null list leaves the previous emvTlvData in place, but message 1082 is still sent when
		// a handler exists.
		if (tlvDataList != null)
		{
			SdkSession.getInstance().emvTlvData  = new String(tlvDataList); 
		}
		if (handler != null)
		{
			handler.sendEmptyMessage(1082);
		}
		
	}

	@Override
	public void onLoadParameterSuccess() {
		Log.i("ttt", ">>> onLoadParameterSuccess....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1084);
		}
	}

	@Override
	public void onLoadParameterFail() {
		Log.i("ttt", ">>> onLoadParameterFail....");
		if (handler != null)
		{
			handler.sendEmptyMessage(1085);
		}
	}

	@Override
	public void onEMVErrorCode(String s) {
		Log.i("ttt", ">>> onEMVErrorCode....");
		Log.i("ttt", "   errorMsg=" + s);
		
		// Any exception from showError, including one from ErrorMessageResolver, is printed, and
		// the method still goes on to logMessage.
		try
        {
    		showError(s, 2);
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
		logMessage("onError...." + s);
	}

	public void logMessage(String message) {
	}
}
