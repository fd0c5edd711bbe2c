package app.background;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RequestSteps;

import com.google.android.gms.measurement.internal.c5_2;
import com.google.android.gms.measurement.internal.k3_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.z4_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import ads.AdvertisingIdReader;

import bluetooth3.BlueManager;
import bluetooth3.ConnectionInfo;

import debug.DebugLog;

import helper.TokenHelper;

import app.swipe.CafSwipeController;
import app.swipe.SwipeHandler;

import app.util.ByteUtils;
import com.google.android.gms.common.internal.Preconditions;

public final class DispatchTask implements Runnable
{
    public final int taskType;

    public final Object payload;

    public DispatchTask(Object payload,int taskType)
    {
        this.taskType = taskType;
        this.payload  = payload;
    }

    public DispatchTask(Runnable runnable)
    {
        this.taskType = 0;
        this.payload  = runnable;
    }

    @Override public final void run()
    {
        int parameter;
        switch(taskType)
        {
            // Execute in Background
            case 0:
            {
                android.os.Process.setThreadPriority(0);
                ((Runnable) payload).run();
                break;
            }

            // Try Fetch Deferred Link
            case 1:
            {
                final var deepLinkTask = (z4_2) payload;

                deepLinkTask.g();

                final var measurement = deepLinkTask.a_5;

                final var preferences = measurement.h;

                k3_2.i(preferences);

                final var alreadyRetrieved = preferences.r.b();

                final var eventLogger = measurement.i;

                if (!alreadyRetrieved)
                {
                    final var editor = measurement.h;

                    k3_2.i(editor);

                    final var retryCount = editor.s.a();

                    final var retryCounter = editor.s;

                    retryCounter.b(retryCount + 1L);

                    if (retryCount >= 5L)
                    {
                        k3_2.k(eventLogger);
                        eventLogger.i.a("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        editor.r.a(true);
                    }
                    else
                    {
                        final var taskThread = measurement.j;

                        k3_2.k(taskThread);

                        taskThread.g();

                        final var dispatchTask = measurement.r;

                        k3_2.k(dispatchTask);

                        k3_2.k(dispatchTask);

                        final var bundleId = measurement.p().l();

                        editor.g();

                        final var app = editor.a_5;

                        final var currentTimeInMs = SystemClock.elapsedRealtime();

                        // Check if cached
                        Pair cachedAdId;
                        if
                        (
                            editor.g == null ||
                            currentTimeInMs >= editor.i
                        )
                        {
                            editor.i = app
                                    .g
                                    .l(bundleId,r1_2.b) +
                                    currentTimeInMs;

                            try
                            {
                                final var adInfo = AdvertisingIdReader.read(app.a);

                                editor.g = "";

                                if (adInfo.id != null)
                                {
                                    editor.g = adInfo.id;
                                }

                                editor.h = adInfo.limitAdTracking;
                            }
                            catch(Exception e)
                            {
                                final var logger = app.i;

                                k3_2.k(logger);

                                logger.m.b(e,"Unable to get advertising id");

                                editor.g = "";
                            }

                            cachedAdId = new Pair(editor.g,editor.h);
                        }
                        else
                        {
                            cachedAdId = new Pair(editor.g,editor.h);
                        }

                        final Boolean adIdCollectionEnabled = measurement
                                .g
                                .n("google_analytics_adid_collection_enabled");

                        if
                        (
                            adIdCollectionEnabled == null ||
                            adIdCollectionEnabled == true
                        )
                        {
                            parameter = 1;
                        }
                        else
                        {
                            parameter = 0;
                        }

                        if
                        (
                            parameter == 0 ||
                            (Boolean) cachedAdId
                            .second == true
                        )
                        {
                            k3_2.k(eventLogger);

                            eventLogger.m.a("ADID unavailable to retrieve Deferred Deep Link. Skipping");

                            return;
                        }

                        if(!TextUtils.isEmpty((CharSequence)cachedAdId.first))
                        {
                            k3_2.k(dispatchTask);

                            dispatchTask.i();

                            final var serviceApp = dispatchTask.a_5;

                            final var connectivityManager = (ConnectivityManager) serviceApp.a.getSystemService("connectivity");

                            NetworkInfo nwi;
                            if (connectivityManager != null)
                            {
                                try
                                {
                                    nwi = connectivityManager.getActiveNetworkInfo();
                                }
                                catch (SecurityException se)
                                {
                                    nwi = null;
                                }
                            }
                            else
                            {
                                nwi = null;
                            }
                            if (nwi == null || !nwi.isConnected())
                            {
                                k3_2.k(eventLogger);
                                eventLogger.i.a("Network is not available for Deferred Deep Link request. Skipping");
                                return;
                            }

                            final var utilities = measurement.l;

                            k3_2.i(utilities);

                            measurement.p().a_5.g.k();

                            final var firstCachedAdId = (String) cachedAdId.first;

                            final var retry = retryCounter.a() + -1L;

                            final var utilitiesApp = utilities.a_5;

                            final URL url;

                            try
                            {
                                Preconditions.checkNotEmpty(firstCachedAdId);

                                Preconditions.checkNotEmpty(bundleId);

                                final var deferredDeepLinkPattern = "https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s";

                                final var sdkVersion = String.format("v%s.%s",74029L,utilities.h0());

                                final var urlPattern = String.format(deferredDeepLinkPattern,sdkVersion,firstCachedAdId,bundleId,retry);
                                final var isTestRequest = bundleId.equals(utilitiesApp.g.h("debug.deferred.deeplink"));

                                final var buildUrl = isTestRequest ? (urlPattern + "&ddl_test=1") : urlPattern;

                                url = new URL(buildUrl);
                            }

                            catch (MalformedURLException |IllegalArgumentException malformedURLException)
                            {
                                final var logger = utilitiesApp.i;

                                k3_2.k(logger);

                                logger.f.b(malformedURLException.getMessage(),"Failed to create BOW URL for Deferred Deep Link. exception");

                                return;
                            }

                            if (url != null)
                            {
                                k3_2.k(dispatchTask);
                                final var getDdlUrl = new TokenHelper(measurement);
                                dispatchTask.g();
                                dispatchTask.i();
                                final var serviceThread = serviceApp.j;
                                k3_2.k(serviceThread);
                                serviceThread.n(new c5_2(dispatchTask, bundleId, url, getDdlUrl));
                            }
                            return;
                        }
                        else
                        {
                            k3_2.k(eventLogger);
                            eventLogger.m.a("ADID unavailable to retrieve Deferred Deep Link. Skipping");
                        }
                    }
                }
                else
                {
                    k3_2.k(eventLogger);
                    eventLogger
                    .m.a("Deferred Deep Link already retrieved. Not fetching again.");
                    break;
                }
                break;
            }
            default:
            {
                SwipeHandler swipeHandler = (SwipeHandler) payload;
                Log.d("CAFSwipeController", "dealPBOCStandTrans before..."+ swipeHandler.controller.transType);

                String amnt;
                String icSTdyp = "000000000000";
                String tr;
                String tagValue;

                CafSwipeController csc = swipeHandler.controller;

                BlueManager blb = csc.blueManager;

                int transTypeCmp = csc.transType;
                String money = csc.amount;
                String atr = csc.otherAmount;
                int transTypeCase = csc.state;

                Log.d("BlueManager", "dealPBOCStandTrans...tradeType::" + transTypeCmp + "::money::" + money+"\tTransTypeCase:"+transTypeCase);
                HashMap<String, String> ret = new HashMap<>();

                String dt = DebugLog.formatCurrentTime(BlueManager.dateFormat);
                String timeFormat2 = DebugLog.formatCurrentTime(BlueManager.timeFormat);
                if (transTypeCase != 1) {
                    tr = String.format("%02d", transTypeCmp);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("transType 02 TAG 9C:", tr, "BlueManager");
                    if (transTypeCmp == 0 || transTypeCmp == 1 || transTypeCmp == 9 || transTypeCmp == 20) {
                        amnt = ByteUtils.formatVersionCode(money);
                        icSTdyp = ByteUtils.formatVersionCode(atr);
                    } else if (transTypeCmp == 30) {
                        amnt = "000000000000";
                    } else {
                        amnt = "";
                    }
                    tagValue = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                } else if (transTypeCmp != 4) {
                    if (transTypeCmp == 2) {
                        amnt = ByteUtils.formatVersionCode(money);
                        icSTdyp = ByteUtils.formatVersionCode(atr);
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("dealPBOCStandTrans...v2::", amnt, "BlueManager");
                        tr = "01";
                        tagValue = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                    } else if (transTypeCmp == 3) {
                        amnt = ByteUtils.formatVersionCode(money);
                        icSTdyp = ByteUtils.formatVersionCode(atr);
                        tr = "20";
                        tagValue = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                    } else {
                        tr = "";
                        amnt = "";
                        tagValue = "";
                    }
                } else {
                    tr = "31";
                    amnt = "000000000000";
                    tagValue = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                }

                String dateTlv = dt!=null&&!"".equals(dt) ? BlueManager.buildTlv("9A", dt) : "";
                String timeTlv = timeFormat2!=null&&!"".equals(timeFormat2) ? BlueManager.buildTlv("9F21", timeFormat2) : "";
                String amountTlv = amnt!=null&&!"".equals(amnt) ? BlueManager.buildTlv("9F02", amnt) : "";
                String otherAmountTlv = icSTdyp!=null&&!"".equals(icSTdyp) ? BlueManager.buildTlv("9F03", icSTdyp) : "";
                String transTypeTlv;
                if(tr!=null&&!"".equals(tr)){
                    transTypeTlv = BlueManager.buildTlv("9C", tr);
                } else {
                    transTypeTlv = "";
                }

                String tlvDf7c = BlueManager.buildTlv("DF7C", "01");
                String tlvDf70 = BlueManager.buildTlv("DF70", "00");
                String tlvDf71 = BlueManager.buildTlv("DF71", "06");
                String tlvDf72 = BlueManager.buildTlv("DF72", "01");
                String tlvDf73 = BlueManager.buildTlv("DF73", "00");
                String tagListTlv = "".equals(tagValue) ? "" : BlueManager.buildTlv("DF35", tagValue);

                StringBuilder builder = new StringBuilder();
                builder.append(dateTlv);
                builder.append(timeTlv);
                builder.append(amountTlv);
                builder.append(otherAmountTlv);
                builder.append(transTypeTlv);
                RequestSteps.appendAll(builder, tlvDf7c, tlvDf70, tlvDf71, tlvDf72);
                String tm = ScreenSteps.appendThree(builder, tlvDf73, "", tagListTlv);

                Log.d("BlueManager","tlvStr::"+tm);
                byte tmp[] = ByteUtils.hexToBytes(BlueManager.buildTlv("01", tm));

                byte[] receiveRes = blb.sendAndReceive(blb.lastFrame = protocol.DateUtils.buildFrame('\u001c', '\u0005', blb.sequence, tmp), 0);
                Log.d("BlueManager", "receiveRes length::" + (receiveRes == null ? "null" : String.valueOf(receiveRes.length)));
                String posResponse;
                // Result code is stored under key "0000"
                if (receiveRes == null ) {
                    ret.put("0000", "0001");
                } else if (receiveRes.length == 2 && receiveRes[0] == 0x30 && receiveRes[1] == 0x37) {
                    ret.put("0000", "0002");
                } else {
                    if (receiveRes.length > 5) {
                        if (receiveRes[4] == 0x30 && receiveRes[5] == 0x30) {    //交易成功,后面有值返回
                            ret.put("0000", "0000");
                            byte res_tmp[] = new byte[receiveRes.length-6];
                            System.arraycopy(receiveRes, 6, res_tmp, 0, res_tmp.length);
                            ArrayList ret_tmp = ByteUtils.parseAfCharList(res_tmp);
                            if (ret_tmp == null) {
                                ret.put("0000", "0001");
                            } else {
                                posResponse = ((ConnectionInfo) ret_tmp.get(0)).label;
                                if((posResponse!=null&&!"".equals(posResponse))){
                                    byte hex_tmp[] = ByteUtils.hexToBytes(posResponse);
                                    ArrayList ret_tmp2 = ByteUtils.parseAfCharList(hex_tmp);
                                    HashMap<String, String> hexMap = ByteUtils.buildTagMap(ret_tmp2);
                                    String tmp2;
                                    String tmp3;
                                    String tmp4;
                                    String tmp5;
                                    String tmp6;
                                    String tmp7;
                                    String tmp8;
                                    String tmp9;
                                    String tmp10;
                                    String tmp11;
                                    String tmp12;
                                    String tmp13;
                                    String tmp14;
                                    String tmp15;
                                    String tmp16;
                                    String tmp17;
                                    String tmp18;
                                    String tmp19;
                                    String tmp20;
                                    String tmp21;
                                    String tmp22;
                                    String tmp23;
                                    String tmp24;
                                    String tmp25;
                                    String tmp26;
                                    String tmp27;
                                    if(hexMap!=null&&hexMap.size()>1){
                                        tmp2 = hexMap.get("5A")==null?"":hexMap.get("5A").substring(0,6);
                                        tmp3 = hexMap.get("82")==null?"":hexMap.get("82");
                                        tmp4 = hexMap.get("84")==null?"":hexMap.get("84");
                                        tmp5 = hexMap.get("95")==null?"":hexMap.get("95");
                                        tmp6 = hexMap.get("9A")==null?"":hexMap.get("9A");
                                        tmp7 = hexMap.get("9C")==null?"":hexMap.get("9C");
                                        tmp8 = hexMap.get("5F2A")==null?"":hexMap.get("5F2A");
                                        tmp9 = hexMap.get("9F02")==null?"":hexMap.get("9F02");
                                        tmp10 = hexMap.get("9F03")==null?"":hexMap.get("9F03");
                                        tmp11 = hexMap.get("9F10")==null?"":hexMap.get("9F10");
                                        tmp12 = hexMap.get("9F1A")==null?"":hexMap.get("9F1A");
                                        tmp13 = hexMap.get("9F26")==null?"":hexMap.get("9F26");
                                        tmp14 = hexMap.get("9F27")==null?"":hexMap.get("9F27");
                                        tmp15 = hexMap.get("9F33")==null?"":hexMap.get("9F33");
                                        tmp16 = hexMap.get("9F34")==null?"":hexMap.get("9F34");
                                        tmp17 = hexMap.get("9F36")==null?"":hexMap.get("9F36");
                                        tmp18 = hexMap.get("9F37")==null?"":hexMap.get("9F37");
                                        tmp19 = hexMap.get("9F35")==null?"":hexMap.get("9F35");
                                        tmp20 = hexMap.get("9F41") == null ? "" : hexMap.get("9F41");
                                        tmp21 = hexMap.get("5F24") == null ? "" : hexMap.get("5F24");
                                        tmp22 = hexMap.get("9F06") == null ? "" : hexMap.get("9F06");
                                        tmp23 = hexMap.get("9F07") == null ? "" : hexMap.get("9F07");
                                        tmp24 = TextUtils.isEmpty(hexMap.get("42")) ? tmp2 : hexMap.get("42");
                                        tmp25 = hexMap.get("9F08") == null ? "" : hexMap.get("9F08");
                                        tmp26 = hexMap.get("9F09") == null ? "" : hexMap.get("9F09");
                                        tmp27 = BlueManager.buildTlv("9F33", tmp15) + BlueManager.buildTlv("95", tmp5) + BlueManager.buildTlv("9F1A", tmp12) + BlueManager.buildTlv("9A", tmp6) + BlueManager.buildTlv("9F37", tmp18) + BlueManager.buildTlv("82", tmp3) + BlueManager.buildTlv("9F36", tmp17) + BlueManager.buildTlv("9F26", tmp13) + BlueManager.buildTlv("9F10", tmp11) + BlueManager.buildTlv("9C", tmp7) + BlueManager.buildTlv("9F02", tmp9) + BlueManager.buildTlv("5F2A", tmp8) + BlueManager.buildTlv("9F03", tmp10) + BlueManager.buildTlv("9F34", tmp16) + BlueManager.buildTlv("9F27", tmp14) + BlueManager.buildTlv("84", tmp4) + BlueManager.buildTlv("9F35", tmp19) + BlueManager.buildTlv("9F41", tmp20) + BlueManager.buildTlv("9F06", tmp22) + BlueManager.buildTlv("9F07", tmp23) + BlueManager.buildTlv("42", tmp24) + BlueManager.buildTlv("9F08", tmp25) + BlueManager.buildTlv("9F09", tmp26) + "9F1E083132333435363738";
                                        hexMap.put("55", tmp27);
                                        hexMap.put("5F24", tmp21);
                                        ret.putAll(hexMap);
                                    }else {
                                        if(hexMap!=null&&hexMap.containsKey("DF75")){
										    csc.paramMap = hexMap;
                                            csc.handler.sendEmptyMessage(1026);
                                            return;
                                        }else{//未返回完整的数据域
                                            ret.put("0000", "0001");
                                        }
                                    }
                                }else{
                                    ret.put("0000", "0001");
                                }
                            }
                        } else if (receiveRes[4] == 0x30 && receiveRes[5]== 0x37) {
                            ret.put("0000", "0002");
                        } else if ((receiveRes[4] == 0x30 && receiveRes[5]== 0x32)||(receiveRes[4] == 0x30 && receiveRes[5]== 0x36)) {
                            ret.put("0000", "0003");
                        } else {    //其他返回码
                            ret.put("0000", "0001");
                        }
                    } else {    //其他返回码
                        ret.put("0000", "0001");
                    }
                }

                csc.paramMap = ret;
                csc.handler.sendEmptyMessage(1026);
                break;
            }
        }
    }
}
