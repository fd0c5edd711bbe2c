/*
 * Singleton that pushes EMV terminal configuration and key material to an attached terminal over
 * framed byte commands, and runs crypto and KSN requests against a key group. Application entries
 * (AIDs), per-scheme contactless parameters and CA public keys (CAPKs) are read from JSON, either
 * asset files opened through the stored Context or strings passed in, and copied into record
 * objects. Each record is encoded into a frame and sent through CommonUtils.exchangeFrame. Before
 * a load, the matching terminal tables are cleared. The shared keyIndex and groupIndex fields pick
 * the key slots that the key-loading, crypto and KSN calls address. init must run before any
 * method that reads assets.
 */
package in.raltevik.payment.sdk;

import android.content.Context;

import com.google.android.gms.internal.cast.TerminalFrameBytes;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import codec.HexUtils;
import app.crop.DialogCallback;
import app.telemetry.frame.KeyInfoRecord;
import in.raltevik.payment.sdk.emv.StatusRecord;
import app.telemetry.frame.TermInfoRecord;
import in.raltevik.payment.sdk.emv.TimeRecord;
import in.raltevik.payment.sdk.emv.TradeParamRecord;
import helpers.PrefsHelper;
import logging.AppLogger;
import app.listeners.CommonUtils;
import app.util2.AppHelper;

public class KeyManager {
    String TAG = "KeyManager";
    /**
     * Key group used by the crypto and KSN calls and by the second step of loadIpek; it is public
     * and mutable, so changing it redirects all of those calls.
     */
    public int groupIndex = 1;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static KeyManager instance;
    /**
     * Key slot written into the frames of loadIpek, loadTlk and loadTmk; nothing in this class
     * changes it from 1.
     */
    private int keyIndex = 1;
    /**
     * Set only by init; the asset loaders pass it to Utils.getAssetsJson, so they depend on init
     * having been called first.
     */
    Context mContext;

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }
    public String getKin() {
        return "E010123167C7AD2";
    }

    public byte[] getKeyKcv(int emvCardKimTmk) {
        return null;
    }

    public boolean isMainKeyLoaded() {
        return false;
    }

    public boolean isKeyLoaded(int emvCardKimTmk) {
        return false;
    }

    public boolean isTmkLoaded() {
        return false;
    }

    public boolean isIpekLoaded() {
        return false;
    }

    public void removeKeys() {
    }

    /**
     * Reads AID.json through the stored Context, then clears and reloads the terminal's AID tables
     * from it.
     */
    public void loadAidsFromFile() {
        String aids = Utils.getAssetsJson("AID.json", mContext);
        loadAids(aids);
    }

    public void loadCapksFromFile() {
        String capks;
        // The production flag only chooses which asset file is read; both files go through the
        // same loadCapks path.
        if(RaltevikPaymentConstants.getInstance().IS_PRODUCTION){
            capks = Utils.getAssetsJson("CAPK_prod.json", mContext);
        }
        else{
            capks = Utils.getAssetsJson("CAPK.json", mContext);
        }

        loadCapks(capks);
    }

    /**
     * Loads AIDs before CAPKs. It returns 0 whenever both loaders return normally, because
     * per-command failures inside them are only printed and never reported back.
     */
    public int loadCardParametersFromFile() {
            loadAidsFromFile();
            loadCapksFromFile();
            return 0; // Success
    }

    /**
     * Same order as the file-based load, but the JSON arrays come from the caller instead of from
     * assets.
     */
    public void loadCardParametersOnline(String aids,String capk){
        loadAids(aids);
        loadCapks(capk);
    }

    /**
     * Sends four table-clear commands first, then one add command per usable brand entry. The aids
     * string must parse as a JSON array. Parsing is not guarded, so a bad string throws out of
     * this method after the clears have already gone to the terminal.
     */
    public void loadAids(String aids) {

        // Clear Previous AID Data
        try {
            // A clear frame has no payload and is 7 bytes: 0x02 at index 0, the command written by
            // putCommand, then 0x03 at index 6. Each clear sits in its own try, so one failed
            // exchange does not stop the others.
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;

            TerminalFrameBytes.putCommand(0x55, tx);
            TerminalFrameBytes.putShort(1, 3, tx);
            tx[6] = 3;
            CommonUtils.exchangeFrame(7, tx, rx);
        } catch (Exception e) {
            System.out.println(e);
        }
        // Clear Previous Contactless AID Data
        try {
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;

            TerminalFrameBytes.putCommand(0x014c, tx);
            TerminalFrameBytes.putShort(1, 3, tx);
            tx[6] = 3;
            CommonUtils.exchangeFrame(7, tx, rx);
        } catch (Exception e) {
            System.out.println(e);
        }
        // Clear Previous Contactless AID Data 1
        try {
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;

            TerminalFrameBytes.putCommand(0x011c, tx);
            TerminalFrameBytes.putShort(1, 3, tx);
            tx[6] = 3;
            CommonUtils.exchangeFrame(7, tx, rx);
        } catch (Exception e) {
            System.out.println(e);
        }
        // Clear Previous Contactless AID Data 2
        try {
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;

            TerminalFrameBytes.putCommand(0x0339, tx);
            TerminalFrameBytes.putShort(1, 3, tx);
            tx[6] = 3;
            CommonUtils.exchangeFrame(7, tx, rx);
        } catch (Exception e) {
            System.out.println(e);
        }


        //  Load AID Data
        JsonArray aidJSONArray = new Gson().fromJson(aids, JsonArray.class);
        // An empty array sends nothing beyond the clears. Entries with none of the four brand keys
        // are skipped silently.
        if (aidJSONArray.size() > 0) {
            for (int i = 0; i < aidJSONArray.size(); i++) {
                JsonObject aidObject = aidJSONArray.get(i).getAsJsonObject();
                JsonObject api = null;
                // The brands are checked in a fixed order, so an entry that holds both
                // "MasterCard" and "Visa" is loaded only as MasterCard. MasterCard's contactless
                // data is not sent here; addPaypassAidData loads it per transaction type.
                if (aidObject.has("MasterCard")) {
                    api = aidObject.get("MasterCard").getAsJsonObject();
                    if (api.has("common")) {
                        JsonObject commonParams = api.get("common").getAsJsonObject();
                        addCommonAidData(commonParams);
                    } else {
                        // A brand entry without a "common" object is skipped entirely, including
                        // any paywave or contactLess data it holds.
                        continue;
                    }
                } else if (aidObject.has("Visa")) {
                    api = aidObject.get("Visa").getAsJsonObject();
                    if (api.has("common")) {
                        JsonObject commonParams = api.get("common").getAsJsonObject();
                        addCommonAidData(commonParams);
                        if (api.has("paywave")) {
                            JsonObject paywaveParams = api.get("paywave").getAsJsonObject();
                            addPaywaveAidData(paywaveParams, commonParams);
                        }
                    } else {
                        continue;
                    }
                } else if (aidObject.has("RuPay")) {
                    api = aidObject.get("RuPay").getAsJsonObject();
                    if (api.has("common")) {
                        JsonObject commonParams = api.get("common").getAsJsonObject();
                        addCommonAidData(commonParams);
                        if (api.has("contactLess")) {
                            JsonObject ContactLessParams = api.get("contactLess").getAsJsonObject();
                            // "00" is not "29", so the configured contactless floor limit is used
                            // here; addRupayAidData passes the caller's type instead.
                            addQsparcContactlessAidData(ContactLessParams, commonParams, "00");
                        }
                    } else {
                        continue;
                    }
                } else if (aidObject.has("OtherBrand")) {
                    api = aidObject.get("OtherBrand").getAsJsonObject();
                    if (api.has("common")) {
                        JsonObject commonParams = api.get("common").getAsJsonObject();
                        addCommonAidData(commonParams);
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Converts one brand's "common" JSON into a TermInfoRecord and sends it as an add command.
     * Field reads happen outside the try, so a missing key throws out to the caller, while
     * encoding and exchange failures are only printed.
     */
    public void addCommonAidData(JsonObject commonParams) {
        TermInfoRecord aidParam = new TermInfoRecord();
        byte[] version = HexUtils.hexToBytes(commonParams.get("version_9F09").getAsString());
        // The copy length is half the hex string's length, so the hex must have an even number of
        // digits and must fit the record's field.
        System.arraycopy(version, 0, aidParam.Version, 0, commonParams.get("version_9F09").getAsString().length() / 2);
        byte[] aid = HexUtils.hexToBytes(commonParams.get("AID_9F06").getAsString());
        System.arraycopy(aid, 0, aidParam.txnId, 0, commonParams.get("AID_9F06").getAsString().length() / 2);
        // The stored length is the AID's byte count. For example, "A1B2C3D4E5F6A7" has 14 hex
        // digits, which gives 7 bytes and TLVType 7.
        aidParam.TLVType = (byte) (commonParams.get("AID_9F06").getAsString().length() / 2);
        byte[] denial = HexUtils.hexToBytes(commonParams.get("TACDenial").getAsString());
        // The three TAC values are copied at their full decoded length, so each one must fit its
        // target field or the arraycopy throws outside the try.
        System.arraycopy(denial, 0, aidParam.dateTime, 0, denial.length);
        byte[] online = HexUtils.hexToBytes(commonParams.get("TACOnline").getAsString());
        System.arraycopy(online, 0, aidParam.timeStamp, 0, online.length);
        byte[] defaultHex = HexUtils.hexToBytes(commonParams.get("TACDefault").getAsString());
        System.arraycopy(defaultHex, 0, aidParam.WaitSeconds, 0, defaultHex.length);
        aidParam.Reserve4 = 1;
        try {
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;
            // Frame layout used by every add and load command here: 0x02 at index 0, the command,
            // payload from index 5, writeFrameCheck at index len, then 0x03. For a 40-byte
            // payload, len is 45, 0x03 goes to index 46, and 47 bytes are sent.
            TerminalFrameBytes.putCommand(0x77, tx);
            byte[] da2 = aidParam.encode();
            int dataLen = aidParam.getTotalLen();
            System.arraycopy(da2, 0, tx, 5, dataLen);
            int len = dataLen + 5;
            PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, tx);
            len++;
            tx[len] = 3;
            if (CommonUtils.exchangeFrame(len + 1, tx, rx) > 0) {
                // Bytes 0 to 4 of the reply are dropped before the result code is read. The result
                // code is then ignored, so a terminal rejection is not visible to callers.
                byte[] retData = CommonUtils.copyRange(rx, 5, rx.length - 5);
                TerminalFrameBytes.resultCode(retData);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Builds a StatusRecord from the RuPay contactless and common JSON and sends it. The outcome
     * is only logged, as follows: the result code if the exchange returned a positive count, -1 on
     * an exception, otherwise the exchange's own return value.
     */
    public void addQsparcContactlessAidData(JsonObject ContactLessParams, JsonObject commonParams, String transation_type) {
        int returnValue;
        StatusRecord contactless = new StatusRecord();
        contactless.clCvmLimit = ContactLessParams.get("CLCVMLimit").getAsLong();
        contactless.clTransLimit = ContactLessParams.get("CLTransLimit").getAsLong();
        // A transaction type of "29" forces the floor limit to 0 and skips reading CLFloorLimit;
        // any other type uses the configured value.
        contactless.clFloorLimit = "29".equals(transation_type) ? 0 : ContactLessParams.get("CLFloorLimit").getAsLong();
        // These three flags are fixed at 1 for every RuPay entry and are not read from the JSON.
        contactless.cvmRequired = 0x01;
        contactless.tccEnabled = 0x01;
        contactless.cvmOption = 0x01;
        byte[] aid = HexUtils.hexToBytes(commonParams.get("AID_9F06").getAsString());
        System.arraycopy(aid, 0, contactless.aid, 0, commonParams.get("AID_9F06").getAsString().length() / 2);
        contactless.aidLength = (byte) (commonParams.get("AID_9F06").getAsString().length() / 2);
        byte[] version = HexUtils.hexToBytes(commonParams.get("version_9F09").getAsString());
        System.arraycopy(version, 0, contactless.version, 0, commonParams.get("version_9F09").getAsString().length() / 2);
        byte[] denial = HexUtils.hexToBytes(ContactLessParams.get("TACDenial").getAsString());
        System.arraycopy(denial, 0, contactless.tacDenial, 0, denial.length);
        byte[] onlineHextString = HexUtils.hexToBytes(ContactLessParams.get("TACOnline").getAsString());
        System.arraycopy(onlineHextString, 0, contactless.tacOnline, 0, onlineHextString.length);
        byte[] defaultHex = HexUtils.hexToBytes(ContactLessParams.get("TACDefault").getAsString());
        System.arraycopy(defaultHex, 0, contactless.tacDefault, 0, defaultHex.length);
        try {
            byte[] tx = new byte[2048];
            byte[] rx = new byte[2048];
            tx[0] = 2;
            TerminalFrameBytes.putCommand(0x0336, tx);
            byte[] da2 = contactless.toBytes();
            int dataLen = contactless.getLength();
            System.arraycopy(da2, 0, tx, 5, dataLen);
            int len = dataLen + 5;
            PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, tx);
            len++;
            tx[len] = 3;
            returnValue = CommonUtils.exchangeFrame(len + 1, tx, rx);
            if (returnValue > 0) {
                byte[] retData = CommonUtils.copyRange(rx, 5, rx.length - 5);
                returnValue = TerminalFrameBytes.resultCode(retData);
            }
        } catch (Exception e) {
            System.out.println(e);
            returnValue = -1;
        }
        String str1 = "RUPAY_AddApp_Api ret: ";
        AppLogger.log(str1 + returnValue);
    }

    /**
     * Reads AID.json again on each call and sends one PayPass record for every MasterCard
     * "paypass" object whose transType equals the argument. No match sends nothing, and several
     * matches send several records.
     */
    public void addPaypassAidData(String transType) {

        String json = Utils.getAssetsJson("AID.json", mContext);
        //  Load PayPass AID Data
        JsonArray aidJSONArray = new Gson().fromJson(json, JsonArray.class);
        if (aidJSONArray.size() > 0) {
            for (int i = 0; i < aidJSONArray.size(); i++) {
                JsonObject aidObject = aidJSONArray.get(i).getAsJsonObject();

                if (aidObject.has("MasterCard")) {
                    JsonObject api = aidObject.get("MasterCard").getAsJsonObject();
                    // Unlike loadAids, this does not check that "common" exists; an entry without
                    // it throws out of the method.
                    JsonObject commonParams = api.get("common").getAsJsonObject();
                    if (api.has("paypass")) {
                        JsonArray paypassJSONArray = api.getAsJsonArray("paypass");

                        for (int c=0; c < paypassJSONArray.size(); c++){
                            JsonObject paypassObject = paypassJSONArray.get(c).getAsJsonObject();
                            // Objects without a transType key never match, and the comparison is
                            // case-sensitive.
                            if(paypassObject.has("transType") && paypassObject.get("transType").getAsString().equals(transType)){
                                TradeParamRecord tradeParam = new TradeParamRecord();
                                byte[] strBCDAid = HexUtils.hexToBytes(commonParams.get("AID_9F06").getAsString());
                                System.arraycopy(strBCDAid, 0, tradeParam.aid, 0, commonParams.get("AID_9F06").getAsString().length()/2);
                                tradeParam.aidLength = (byte) (commonParams.get("AID_9F06").getAsString().length() / 2);
                                byte[] byCLTACDenial_DF8121 = HexUtils.hexToBytes(paypassObject.get("CLTACDenial_DF8121").getAsString());
                                System.arraycopy(byCLTACDenial_DF8121, 0, tradeParam.clTacDenial, 0, byCLTACDenial_DF8121.length);
                                byte[] byCLTACOnline_DF8122 = HexUtils.hexToBytes(paypassObject.get("CLTACOnline_DF8122").getAsString());
                                System.arraycopy(byCLTACOnline_DF8122, 0, tradeParam.clTacOnline, 0, byCLTACOnline_DF8122.length);
                                byte[] byClTACDefault_DF8120 = HexUtils.hexToBytes(paypassObject.get("ClTACDefault_DF8120").getAsString());
                                System.arraycopy(byClTACDefault_DF8120, 0, tradeParam.clTacDefault, 0, byClTACDefault_DF8120.length);
                                // Only the first decoded byte of each single-byte hex field is
                                // kept. An empty string gives an empty array, so indexing [0]
                                // throws.
                                tradeParam.kernelConfig = Utils.hexString2Bytes(paypassObject.get("kernelConfig_DF811B").getAsString())[0];
                                tradeParam.clCvmLimit = paypassObject.get("CLCVMLimit").getAsLong();
                                tradeParam.cardDataInputCap = Utils.hexString2Bytes(paypassObject.get("cardDataInputCap_DF8117").getAsString())[0];
                                tradeParam.chipCvmCapNoCvm = Utils.hexString2Bytes(paypassObject.get("chipCVMCapNoCVM_DF8119").getAsString())[0];
                                byte[] byRiskManagementData_9F1D = HexUtils.hexToBytes(commonParams.get("riskManagementData_9F1D").getAsString());
                                System.arraycopy(byRiskManagementData_9F1D, 0, tradeParam.riskManagementData, 0, commonParams.get("riskManagementData_9F1D").getAsString().length()/2);
                                tradeParam.clTransLimitCdcvm = paypassObject.get("CLTransLimitCDCVM_DF8125").getAsLong();
                                tradeParam.clTransLimitNoCdcvm = paypassObject.get("CLTransLimitNoCDCVM_DF8124").getAsLong();
                                // PayPass records carry flag 0x02 and paywave records carry flag
                                // 0x01.
                                tradeParam.flag = 0x02;
                                tradeParam.clFloorLimit = paypassObject.get("CLFloorLimit").getAsLong();
                                byte[] version = HexUtils.hexToBytes(commonParams.get("version_9F09").getAsString());
                                System.arraycopy(version, 0, tradeParam.version, 0, commonParams.get("version_9F09").getAsString().length()/2);
                            /* create msg request pkt */
                                try {
                                    byte[] tx = new byte[2048];
                                    byte[] rx = new byte[2048];
                                    tx[0] = 0x02;
                                    TerminalFrameBytes.putCommand(0x011d, tx);
                                    byte[] da2 = tradeParam.toBytes();
                                    int dataLen = tradeParam.getLength();
                                    System.arraycopy(da2, 0, tx, 5, dataLen);
                                    int len = dataLen + 5;
                                    PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, tx);
                                    len++;
                                    tx[len] = 0x03;
                                    if (CommonUtils.exchangeFrame(len + 1, tx, rx) > 0) {
                                        byte[] retData = CommonUtils.copyRange(rx, 5, rx.length - 5);
                                        TerminalFrameBytes.resultCode(retData);
                                    }
                                } catch (Exception e) {
                                    System.out.println(e);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Re-reads AID.json and resends the RuPay contactless record for every RuPay entry that has
     * both "common" and "contactLess". Other brands are ignored here.
     */
    public void addRupayAidData(String transType) {
        String json = Utils.getAssetsJson("AID.json", mContext);
        JsonArray aidJSONArray = new Gson().fromJson(json, JsonArray.class);
        if (aidJSONArray.size() > 0) {
            for (int i = 0; i < aidJSONArray.size(); i++) {
                JsonObject aidObject = aidJSONArray.get(i).getAsJsonObject();
                JsonObject api = null;

                if (aidObject.has("RuPay")) {
                    api = aidObject.get("RuPay").getAsJsonObject();
                    if (api.has("common")) {
                        JsonObject commonParams = api.get("common").getAsJsonObject();
                        if (api.has("contactLess")) {
                            JsonObject ContactLessParams = api.get("contactLess").getAsJsonObject();
                            // Passing the caller's type lets "29" zero the floor limit for this
                            // load only.
                            addQsparcContactlessAidData(ContactLessParams, commonParams,transType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a TimeRecord from the Visa paywave and common JSON and sends it with command 0x014d.
     * The enable and option values are read as longs and narrowed to bytes, so only the low 8 bits
     * reach the terminal.
     */
    public void addPaywaveAidData(JsonObject paywaveParams, JsonObject commonParams) {
        TimeRecord timeparam = new TimeRecord();
        timeparam.enableStatusCheck = (byte) paywaveParams.get("enableStatusCheck").getAsLong();
        timeparam.enableAmountZeroOption = (byte) paywaveParams.get("enableAmountZeroOption").getAsLong();
        timeparam.amountZeroOption = (byte) paywaveParams.get("amountZeroOption").getAsLong();
        timeparam.enableTransLimit = (byte) paywaveParams.get("enableTransLimit").getAsLong();
        timeparam.enableCvmLimit = (byte) paywaveParams.get("enableCVMLimit").getAsLong();
        timeparam.enableFloorLimit = (byte) paywaveParams.get("enableFloorLimit").getAsLong();

        timeparam.flag = 0x01;
        timeparam.clTransLimit = paywaveParams.get("CLTransLimit").getAsLong();
        timeparam.clCvmLimit = paywaveParams.get("CLCVMLimit").getAsLong();
        timeparam.clFloorLimit = paywaveParams.get("CLFloorLimit").getAsLong();

        // Both floor-limit fields take the same CLFloorLimit value.
        timeparam.floorLimit = paywaveParams.get("CLFloorLimit").getAsLong();

        byte[] byAid_9F06_timeparam = HexUtils.hexToBytes(commonParams.get("AID_9F06").getAsString());
        System.arraycopy(byAid_9F06_timeparam, 0, timeparam.aid, 0, commonParams.get("AID_9F06").getAsString().length() / 2);
        timeparam.aidLength = (byte) (commonParams.get("AID_9F06").getAsString().length() / 2);
        byte[] byTtq_9F66 = HexUtils.hexToBytes(paywaveParams.get("TTQ_9F66").getAsString());
        // The TTQ is copied at half its hex length, so an odd number of digits truncates the last
        // one.
        System.arraycopy(byTtq_9F66, 0, timeparam.ttq, 0, paywaveParams.get("TTQ_9F66").getAsString().length() / 2);

        try {
            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];
            buff_in[0] = 0x02;

            TerminalFrameBytes.putCommand(0x014d, buff_in);
            byte[] tmp = timeparam.toBytes();
            int dataLen = timeparam.getLength();
            System.arraycopy(tmp, 0, buff_in, 5, dataLen);
            int len = dataLen + 5;
            PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, buff_in);
            len++;
            buff_in[len] = 0x03;
            if (CommonUtils.exchangeFrame(len + 1, buff_in, buff_out) > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                TerminalFrameBytes.resultCode(temp);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Clears the CAPK table, then sends one key record per JSON entry. Each send has its own try,
     * so one failed exchange does not stop the rest.
     */
    public void loadCapks(String capks) {

        try {
            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];

            buff_in[0] = 0x02;

            TerminalFrameBytes.putCommand(0x58, buff_in);
            TerminalFrameBytes.putShort(1, 3, buff_in);
            buff_in[6] = 0x03;
            CommonUtils.exchangeFrame(7, buff_in, buff_out);
        } catch (Exception e) {
            System.out.println(e);
        }

        // The string must parse as a JSON array. An empty array leaves the table cleared and adds
        // no keys.
        JsonArray capkJSONObject = new Gson().fromJson(capks, JsonArray.class);
        if (capkJSONObject.size() > 0) {
            for (int i = 0; i < capkJSONObject.size(); i++) {
                JsonObject capkObject = new Gson().fromJson(capkJSONObject.get(i), JsonObject.class);
                KeyInfoRecord capkInfo = new KeyInfoRecord();
                byte[] rid = HexUtils.hexToBytes(capkObject.get("RID").getAsString());
                System.arraycopy(rid, 0, capkInfo.TMKInof, 0, capkObject.get("RID").getAsString().length() / 2);
                // The index and the algorithm fields each keep only the first decoded byte of
                // their hex.
                capkInfo.TMKIndex = Utils.hexString2Bytes(capkObject.get("publicKeyIndex").getAsString())[0];
                capkInfo.TMKLen = Utils.hexString2Bytes(capkObject.get("publicKeyHashAlgorithm").getAsString())[0];
                capkInfo.TMKOperateCode = Utils.hexString2Bytes(capkObject.get("PublicKeyAlgorithm").getAsString())[0];

                byte[] exp = HexUtils.hexToBytes(capkObject.get("publicKeyExponent").getAsString());
                // Exactly three bytes are copied, so the exponent hex must decode to at least
                // three bytes. A shorter value throws here, outside the try, which ends the whole
                // loop and skips the remaining keys.
                System.arraycopy(exp, 0, capkInfo.Reserved, 0, 3);

                capkInfo.TMKUsage = Utils.hexString2Bytes(capkObject.get("publicKeyExponentLength").getAsString())[0];
                byte[] date = HexUtils.hexToBytes(capkObject.get("publicKeyExpiredDate").getAsString());
                // The expiry date has the same fixed three-byte rule as the exponent.
                System.arraycopy(date, 0, capkInfo.TMKAuthCode, 0, 3);

                byte[] modulus = HexUtils.hexToBytes(capkObject.get("publicKeyModulus").getAsString());
                System.arraycopy(modulus, 0, capkInfo.TMKData, 0, capkObject.get("publicKeyModulus").getAsString().length() / 2);
                // The modulus byte count is stored in a single byte. For example, 352 hex digits
                // gives 176.
                capkInfo.TMKAlgorithm = (byte) (capkObject.get("publicKeyModulus").getAsString().length() / 2);
                byte[] checkValue = HexUtils.hexToBytes(capkObject.get("checkValue").getAsString());
                // The check value is copied at its full decoded length and must fit the target
                // field.
                System.arraycopy(checkValue, 0, capkInfo.BankSwitch, 0, checkValue.length);

                try {
                    byte[] buff_in = new byte[2048];
                    byte[] buff_out = new byte[2048];
                    buff_in[0] = 0x02;

                    TerminalFrameBytes.putCommand(0x7a, buff_in);
                    byte[] tmp = capkInfo.encode();
                    int dataLen = capkInfo.getTotalLen();
                    System.arraycopy(tmp, 0, buff_in, 5, dataLen);
                    int len = dataLen + 5;
                    PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, buff_in);
                    len++;
                    buff_in[len] = 0x03;
                    if (CommonUtils.exchangeFrame(len + 1, buff_in, buff_out) > 0) {
                        byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                        TerminalFrameBytes.resultCode(temp);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    public int getGroupIndex() {
        return groupIndex;
    }


    /**
     * Decodes the hex message and runs processDukptData with flag 0 on the current key group. The
     * output buffer is the same length as the input, so the input should already be block-aligned.
     */
    public byte[] getDecryptedData(String message) {
        byte[] msg = Utils.hexString2Bytes(message);
        byte[] ksn = new byte[10];
        byte[] clearData = new byte[msg.length];

        // A fresh eight-byte array and a ten-byte KSN buffer are passed on each call; the returned
        // array is only the output buffer.
        DialogCallback.processDukptData(this.groupIndex, new byte[8], msg, msg.length, 0, clearData, ksn);
        return clearData;
    }

    /**
     * Same call as getDecryptedData, but with flag 1 and the clear data padded first. The
     * ciphertext length follows the padded length, not the input length.
     */
    public byte[] getEncryptedData(String clear) {
        byte[] clearData = Utils.hexString2Bytes(clear);

        clearData = Utils.padData(clearData);
        byte[] ksn = new byte[10];
        byte[] encryptedData = new byte[clearData.length];

        DialogCallback.processDukptData(this.groupIndex, new byte[8], clearData, clearData.length, 1, encryptedData, ksn);
        return encryptedData;
    }

    /**
     * Loads the IPEK in two exchanges. The first (0x15) sends the encrypted key for keyIndex and
     * reads back a key. Only if its status byte is 0 does the second (0x3e) install that key with
     * the given KSN into groupIndex. Returns true only when the last step's code is 0.
     */
    public boolean loadIpek(String data, String traceNum, String KSN) {
        byte[] encryIpekKey = Utils.hexString2Bytes(data);
        byte[] keyKsn = Utils.hexString2Bytes(KSN);

        byte[] ipekKey = new byte[16];
        int keyIdx = this.keyIndex;
        int keyLen = encryIpekKey.length;
        int ret;
        try {
            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];
            buff_in[0] = 0x02;

            TerminalFrameBytes.putCommand(0x15, buff_in);

            // Payload is the slot, two fixed bytes, then the key length as big-endian bytes 8 and
            // 9. A 16-byte key gives 0x00 and 0x10, and 28 bytes are sent in total.
            buff_in[5] = (byte) keyIdx;
            buff_in[6] = (byte) 0x83;
            buff_in[7] = (byte) 2;
            buff_in[8] = (byte) ((short) keyLen / 256);
            buff_in[9] = (byte) ((short) keyLen % 256);
            System.arraycopy(encryIpekKey, 0, buff_in, 10, keyLen);
            int len = keyLen + 10;
            PrefsHelper.writeFrameCheck(len, -1, 2, 1, 1, buff_in);
            len++;
            buff_in[len] = 0x03;
            ret = CommonUtils.exchangeFrame(len + 1, buff_in, buff_out);
            if (ret > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                byte status = TerminalFrameBytes.statusByte(temp);
                if (status == 0) {
                    // The reply is read as the key length rounded up to a multiple of 8. For
                    // example, 16 stays 16 and 20 becomes 24. The result is then copied into the
                    // 16-byte ipekKey.
                    byte[] key = TerminalFrameBytes.head(((keyLen + 7) / 8) * 8, temp);
                    CommonUtils.copyBytes(ipekKey, key);
                }
                ret = status;
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        // Skipped when the first step failed, so the group keeps its previous key.
        if (ret == 0) {
            int groupIdx = this.groupIndex;
            try {

                byte[] buff_in = new byte[2048];
                byte[] buff_out = new byte[2048];
                buff_in[0] = 0x02;

                TerminalFrameBytes.putCommand(0x3e, buff_in);

                // Fixed 37-byte frame: group at index 5, two fixed bytes, the 16-byte key at
                // indices 8 to 23, and the KSN at 24 to 33. The KSN must decode to at least 10
                // bytes; otherwise the arraycopy throws, which is caught and makes the result
                // false.
                buff_in[5] = (byte) groupIdx;
                buff_in[6] = (byte) 0x00;
                buff_in[7] = (byte) 0x10;
                System.arraycopy(ipekKey, 0, buff_in, 8, 16);
                System.arraycopy(keyKsn, 0, buff_in, 24, 10);
                buff_in[34] = (byte) 0x00;
                TerminalFrameBytes.putShort(1, 33, buff_in);
                buff_in[36] = 0x03;
                int len = CommonUtils.exchangeFrame(37, buff_in, buff_out);
                // A non-positive exchange return becomes the result directly; otherwise the
                // terminal's result code decides.
                ret = len <= 0 ? len : TerminalFrameBytes.resultCode(CommonUtils.copyRange(buff_out, 5, buff_out.length - 5));
            } catch (Exception e) {
                AppHelper.logException(e);
                ret = -1;
            }
        }
        return ret == 0;
    }



    /**
     * Sends command 0x11 with the first 16 bytes of byIPEKKey for keyIndex in a fixed 25-byte
     * frame, and returns true only when the reply's status byte is 0. An input shorter than 16
     * bytes throws inside the try and yields false.
     */
    public boolean loadTlk(byte[] byIPEKKey, byte[] encryIpekKeyKVC) {
        int ret;
        boolean loadSuccess = false;

        int keyIdx = this.keyIndex;
        try {

            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];

            int keyLen = 16; // 16 bytes
            byte[] keyData = new byte[keyLen];
            System.arraycopy(HexUtils.hexToBytes("56414E53544F4E45"), 0, keyData, 0, 8);
            System.arraycopy(HexUtils.hexToBytes("56414E53544F4E45"), 0, keyData, 8, 8);

            buff_in[0] = 0x02;

            TerminalFrameBytes.putCommand(0x11, buff_in);

            //indexKey
            buff_in[5] = (byte) keyIdx;
            buff_in[6] = (byte) 0x03;

            System.arraycopy(byIPEKKey, 0, buff_in, 7, 16);

            TerminalFrameBytes.putShort(1, 21, buff_in);
            buff_in[24] = 0x03;
            ret = CommonUtils.exchangeFrame(25, buff_in, buff_out);
            if (ret > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                ret = TerminalFrameBytes.statusByte(temp);
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        if (ret != 0)
            return false;

        loadSuccess = true;
        return loadSuccess;
    }

    /**
     * Sends command 0x12 with the first 16 bytes of the decoded hex for keyIndex in a fixed
     * 26-byte frame. It succeeds only when the reply's status byte is 0.
     */
    public boolean loadTmk(String byIPEKKey, String encryIpekKeyKVC) {

        byte[] ipekKeyData = Utils.hexString2Bytes(byIPEKKey);

        int ret;
        boolean loadSuccess = false;
        int keyIdx = this.keyIndex;
        try {

            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];
            buff_in[0] = 0x02;

            TerminalFrameBytes.putCommand(0x12, buff_in);

            //indexKey
            buff_in[5] = (byte) keyIdx;
            buff_in[6] = (byte) keyIdx;
            buff_in[7] = (byte) 0x83;

            System.arraycopy(ipekKeyData, 0, buff_in, 8, 16);

            TerminalFrameBytes.putShort(1, 22, buff_in);
            buff_in[25] = 0x03;
            ret = CommonUtils.exchangeFrame(26, buff_in, buff_out);
            if (ret > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                ret = TerminalFrameBytes.statusByte(temp);
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        if (ret != 0)
            return false;

        loadSuccess = true;
        return loadSuccess;
    }

    /**
     * Sends command 0x42 for groupIndex in an 8-byte frame (group at index 5, 0x03 at index 7).
     * The outcome is only logged and is never returned to the caller.
     */
    public void increaseKSN() {
        AppLogger.log("KeyManager %s", "Increase KSN");

        int groupIdx = this.groupIndex;
        int ret;
        try {
            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];
            buff_in[0] = 0x02;
            TerminalFrameBytes.putCommand(0x42, buff_in);
            buff_in[5] = (byte) groupIdx;
            TerminalFrameBytes.putShort(1, 4, buff_in);
            buff_in[7] = 0x03;
            ret = CommonUtils.exchangeFrame(8, buff_in, buff_out);
            if (ret > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                ret = TerminalFrameBytes.resultCode(temp);
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }
        // The log shows the failing code, which is -1 for an exception.
        AppLogger.log("KeyManager %s", ret == 0 ? "Increase KSN SUCCESS" : "Increase KSN Fail" + ret);
    }

    /**
     * Sends command 0x46 for groupIndex and returns a 10-byte KSN. If the exchange fails, throws,
     * or returns a non-zero result code, the returned array stays all zeros, so callers cannot
     * tell a failure from a zero KSN.
     */
    public byte[] getKSN() {
        byte[] ksn = new byte[10];
        int groupIndex = this.groupIndex;
        try {
            byte[] buff_in = new byte[2048];
            byte[] buff_out = new byte[2048];
            buff_in[0] = 0x02;
            TerminalFrameBytes.putCommand(0x46, buff_in);
            buff_in[5] = (byte) groupIndex;
            TerminalFrameBytes.putShort(1, 4, buff_in);
            buff_in[7] = 0x03;
            if (CommonUtils.exchangeFrame(8, buff_in, buff_out) > 0) {
                byte[] temp = CommonUtils.copyRange(buff_out, 5, buff_out.length - 5);
                if (TerminalFrameBytes.resultCode(temp) == 0) {
                    // Only the first 10 bytes of the reply body are kept.
                    temp = TerminalFrameBytes.head(ksn.length, temp);
                    CommonUtils.copyBytes(ksn, temp);
                }
            }
        } catch (Exception e) {
            AppHelper.logException(e);
        }
        return ksn;
    }
}
