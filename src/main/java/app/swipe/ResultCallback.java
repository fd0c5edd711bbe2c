package app.swipe;

import com.mantra.pos.library.model.BluetoothDeviceInfo;
import com.mantra.pos.library.model.CardType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reader events of the CAF swipe controller, as com.ralvario.finosdk.helpers.pos.DeviceListener
 * receives them.
 */
public interface ResultCallback {
    void onDeviceListRefresh(List<BluetoothDeviceInfo> deviceList);

    void onReturnDeviceInfo(Map<String, String> dic);

    void onDeviceDisconnected();

    void onDeviceConnected();

    void onDeviceConnectedFailed();

    void onWaitingForCardSwipe();

    void onWaitingForDevice();

    void onDeviceScanStopped();

    void onReturnCardInfo(Map<String, String> cardInfo);

    void onCancelSwipe();

    void onTimeout(int arg0);

    void onEMVErrorCode(String trxerror);

    void onError(int trxerror);

    void onPBOCTwo(int result, String chipdata);

    void onNeedInsertICCard();

    void onDetectedCard(CardType cardType, boolean requestPinEntry, int pinEntrySource, int pinPadSize);

    void onGetESignatureData(String data);

    void onGenerateQRCodeSuccess();

    void onUpdataFirmwareProcess2(float process);

    void onUpdataFirmwareSuccess2();

    void onReturnDeviceLog(ArrayList<String> strDeviceLog);

    void onDeviceBatteryParam(Map<String, Integer> map);

    void onReturnMoney(String value);

    void onReturnPinBlock(Map<String, String> infoMap);

    void onCancelKeyPressed();

    void onSetEMVTlvDataSuccess();

    void onGetEMVTlvDataList(String s);

    void onLoadParameterSuccess();

    void onLoadParameterFail();
}
