package garteto;

import android.util.Log;

import helpers.DateUtils;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PbocStandTransTask
        implements Runnable {
    public final SwipeHandler owner;

    @Override
    public final void run() {
        Log.d("CAFSwipeController", "dealPBOCStandTrans before..." + this.owner.controller.transType);

        CafSwipeController controller = this.owner.controller;
        BankDetailsFragment blueManager = controller.blueManager;
        int tradeType = controller.transType;
        String amount = controller.amount;
        int transTypeCase = controller.retryCount;
        Log.d("BlueManager", "dealPBOCStandTrans...tradeType::" + tradeType + "::money::" + amount + "\tTransTypeCase:" + transTypeCase);
        HashMap result = new HashMap<>();
        String date = DateUtils.format(BankDetailsFragment.dateFormat);
        String time = DateUtils.format(BankDetailsFragment.timeFormat);
        String transCode = "31";
        String tagList = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F099B";
        String amountField;

        if (transTypeCase == 1) {
            if (tradeType != 4) {
                if (tradeType == 2) {
                    amountField = AppUtils.padVersion(amount);
                    Log.d("BlueManager", "dealPBOCStandTrans...v2::" + amountField);
                    transCode = "01";
                } else if (tradeType == 3) {
                    amountField = AppUtils.padVersion(amount);
                    transCode = "20";
                } else {
                    amountField = "";
                    transCode = "";
                    tagList = "";
                }
            } else {
                amountField = "000000000000";
            }
        } else if ((tradeType == 0) || (tradeType == 1) || (tradeType == 9) || (tradeType == 20)) {
            amountField = AppUtils.padVersion(amount);
            tradeType = 2;
            transCode = "01";
        } else if ((tradeType != 30) && (tradeType != 31)) {
            amountField = "";
            transCode = "";
        } else {
            tradeType = 4;
            amountField = "000000000000";
        }

        String dateTlv = (date != null) && (!"".equals(date)) ? BankDetailsFragment.packTlvLong("9A", date) : "";
        String timeTlv = (time != null) && (!"".equals(time)) ? BankDetailsFragment.packTlvLong("9F21", time) : "";
        String amountTlv = (amountField != null) && (!"".equals(amountField)) ? BankDetailsFragment.packTlvLong("9F02", amountField) : "";
        String otherAmountTlv = BankDetailsFragment.packTlvLong("9F03", "000000000000");
        String transCodeTlv = "".equals(transCode) ? "" : BankDetailsFragment.packTlvLong("9C", transCode);
        String tlvDF7C = BankDetailsFragment.packTlvLong("DF7C", "01");
        String tlvDF70 = BankDetailsFragment.packTlvLong("DF70", "00");
        String tlvDF71 = BankDetailsFragment.packTlvLong("DF71", "06");
        String tlvDF72 = BankDetailsFragment.packTlvLong("DF72", "01");
        String tlvDF73 = BankDetailsFragment.packTlvLong("DF73", "00");
        String tagListTlv = "".equals(tagList) ? "" : BankDetailsFragment.packTlvLong("DF35", tagList);
        StringBuilder tlvBuilder = new StringBuilder();
        tlvBuilder.append(dateTlv);
        tlvBuilder.append(timeTlv);
        tlvBuilder.append(amountTlv);
        tlvBuilder.append(otherAmountTlv);
        tlvBuilder.append(transCodeTlv);
        tlvBuilder.append(tlvDF7C);
        tlvBuilder.append(tlvDF70);
        tlvBuilder.append(tlvDF71);
        tlvBuilder.append(tlvDF72);
        tlvBuilder.append(tlvDF73);
        tlvBuilder.append(tagListTlv);
        String tlvStr = tlvBuilder.toString();
        Log.d("BlueManager", "tlvStr::" + tlvStr);
        byte[] request = AppUtils.hexToBytes(BankDetailsFragment.packTlvLong("01", tlvStr));
        byte[] response = blueManager.sendAndReceive(blueManager.lastFrame = protocol.DateUtils.buildFrame('\u001c', '\u0005', blueManager.sequence, request), 0);
        // the response carries card data, so only its length is logged
        Log.d("BlueManager", "receiveRes::" + (response == null ? "null" : response.length + " bytes"));

        String errorCode = "0001";
        if (response != null) {
            if ((response.length != 2) || (response[0] != 48) || (response[1] != 55)) {
                if (response.length > 5) {
                    byte status1 = response[4];
                    byte status2 = response[5];
                    if ((status1 == 48) && (status2 == 48)) {
                        result.put("0000", "0000");

                        int dataLength = response.length - 6;
                        byte[] data = new byte[dataLength];
                        System.arraycopy(response, 6, data, 0, dataLength);

                        ArrayList tlvList = AppUtils.parseTlvList(data);
                        if (tlvList == null) {
                            result.put("0000", errorCode);
                        } else {
                            String cardData = ((TlvItem) tlvList.get(0)).data;
                            if ((cardData != null) && (!"".equals(cardData))) {
                                HashMap tagMap = AppUtils.buildTagMap(AppUtils.parseTlvList(AppUtils.hexToBytes(cardData)));
                                if ((tagMap != null) && (tagMap.size() > 1)) {
                                    tagMap.put("57", tagMap.get("57") == null ? "" : (String) tagMap.get("57"));
                                    String issuerId = tagMap.get("5A") == null ? "" : ((String) tagMap.get("5A")).substring(0, 6);
                                    String expiryDate;
                                    String field55;
                                    if (tradeType == 4) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        if (tagMap.get("42") != null && !"".equals(tagMap.get("42"))) {
                                            issuerId = (String) tagMap.get("42");
                                        }
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A)
                                                + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82)
                                                + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10)
                                                + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A)
                                                + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27)
                                                + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41)
                                                + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", issuerId)
                                                + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34)
                                                + "9F1E083132333435363738";
                                    } else if (tradeType == 2) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        String tag42 = tagMap.get("42") != null && !"".equals(tagMap.get("42")) ? (String) tagMap.get("42") : issuerId;
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A)
                                                + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82)
                                                + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10)
                                                + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A)
                                                + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27)
                                                + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41)
                                                + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", tag42)
                                                + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34)
                                                + "9F1E083132333435363738";
                                    } else if (tradeType == 3) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        String tag42 = tagMap.get("42") != null && !"".equals(tagMap.get("42")) ? (String) tagMap.get("42") : issuerId;
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A)
                                                + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82)
                                                + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10)
                                                + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A)
                                                + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27)
                                                + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41)
                                                + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", tag42)
                                                + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34)
                                                + "9F1E083132333435363738";
                                    } else {
                                        expiryDate = "";
                                        field55 = "";
                                    }
                                    tagMap.put("55", field55);
                                    tagMap.put("5F24", expiryDate);
                                    result.putAll(tagMap);
                                } else {
                                    if ((tagMap != null) && (tagMap.containsKey("DF75"))) {
                                        controller.fieldMapA = tagMap;
                                        this.owner.controller.handler.sendEmptyMessage(1026);
                                        return;
                                    }
                                    result.put("0000", errorCode);
                                }
                            } else {
                                result.put("0000", errorCode);
                            }
                        }
                    } else {
                        if ((status1 == 48) && (status2 == 55)) {
                            errorCode = "0002";
                        } else if (((status1 == 48) && (status2 == 50))
                                || ((status1 == 48) && (status2 == 54))) {
                            errorCode = "0003";
                        }
                        result.put("0000", errorCode);
                    }
                } else {
                    result.put("0000", errorCode);
                }
            } else {
                errorCode = "0002";
                result.put("0000", errorCode);
            }
        } else {
            result.put("0000", errorCode);
        }
        controller.fieldMapA = result;
        this.owner.controller.handler.sendEmptyMessage(1026);
    }

    public PbocStandTransTask(SwipeHandler swipeHandler) {
        this.owner = swipeHandler;
    }
}
