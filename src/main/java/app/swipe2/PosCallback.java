package app.swipe2;

import com.anfu.pos.library.a.a_2;
import com.anfu.pos.library.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events of the Anfu reader (PosDeviceListener answers them).
 */
public interface PosCallback {
    void onDeviceConnected();

    void onWaitingForDevice();

    void onDeviceConnectedFailed();

    void onDeviceDisconnected();

    void onError(int errorState);

    void onDeviceScanStopped();

    void onReturnCardInfo(Map<String, String> cardInfos);

    void onReturnDeviceInfo(Map<String, String> deviceInfos);

    void onReturnPinBlock(Map<String, String> pinBlockData);

    void onPBOCTwo(int result, String chipData);

    void onGetESignatureData(String signatureJpgData);

    void onDeviceBatteryParam(Map<String, Integer> map);

    void onTimeout(int timeout);

    void onUpdataFirmwareProcess(float process);

    void onReturnDeviceLog(ArrayList<String> deviceLog);

    void onUpdataFirmwareSuccess();

    void onGenerateQRCodeSuccess();

    void onDeviceListRefresh(List<b_2> devices);

    void onReturnMoney(String money);

    void onNeedInsertICCard();

    void onDetectedCard(a_2 cardType, boolean needPinResult, int pinType, int retriesNumber);

    void onWaitingForCardSwipe();

    void onPressCancelKey();

    void onCancleSwipe();

    void onSetEMVTlvDataSuccess();

    void onGetEMVTlvDataList(String tlvDataList);

    void onLoadParameterSuccess();

    void onLoadParameterFail();

    void onEMVErrorCode(String s);
}
