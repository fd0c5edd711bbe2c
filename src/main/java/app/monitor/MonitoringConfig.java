/*
 * Keeps the monitoring sample rates and an upload token built over the shared EventQueue. The
 * static block runs once at class load and makes sure the queue singleton exists before the token
 * is created from it. fetchConfig builds a GraphRequest from the app id with a
 * fields=monitoring_config parameter, and applySampleRates copies the returned key/value rates
 * into the shared map; FetchConfigTask calls the two in that order. Both methods return early or
 * hand failures to CrashShield instead of throwing.
 */
package app.monitor;

import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;

import crashshield.CrashShield;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;
import com.facebook.internal.Validate;
import com.facebook.FacebookSdk;

/**
 * Facebook Monitoring
 */
public final class MonitoringConfig {

    public static boolean enabled;
    public static final MultipleUploadTypeToken monitor;
    public static final HashMap sampleRates;

    static {
        new Random();
        EventQueue queue;
        // 线程安全地创建事件队列单例
        synchronized (EventQueue.class) {
            if (EventQueue.instance == null) {
                EventQueue.instance = new EventQueue();
            }
            queue = EventQueue.instance;
        }
        monitor = MultipleUploadTypeToken.create(queue, AppState.current());
        com.facebook.internal.logging.monitor.a_2.a();
        sampleRates = new HashMap();
        new AtomicLong(0L);
    }

    /**
     * 从服务器请求 FB 设置的配置
     */
    public static JsonObjectWrapper fetchConfig() {
        // Returns null without a request when CrashShield flags this class, and also when any
        // later step throws; FetchConfigTask then applies nothing.
        if (CrashShield.isCrashing(MonitoringConfig.class)) {
            return null;
        } else {
            try {
                Bundle parameters = new Bundle();
                parameters.putString("fields", "monitoring_config");
                HashSet<LoggingBehavior> loggerBehavior = FacebookSdk.getLoggingBehaviors();
                Validate.sdkInitialized();
                String graphPath = FacebookSdk.getApplicationId();
                GraphRequest request = GraphRequest.m(graphPath);
                request.i = true;
                request.e = parameters;
                GraphResponse response = request.d();
                return response.b;
            } catch (Throwable e) {
                CrashShield.handleThrowable(e, MonitoringConfig.class);
                return null;
            }
        }
    }

    /**
     * 解析从服务器获取的配置信息
     */
    public static void applySampleRates(JsonObjectWrapper response) {
        // Expects {"monitoring_config":{"sample_rates":[{"key":…,"value":…}]}}. For example,
        // [{"key":"default","value":1},{"key":"x","value":5}] stores only x→5. A later duplicate
        // key overwrites the earlier one, and the map is never cleared, so keys from earlier calls
        // persist.
        if (!CrashShield.isCrashing(MonitoringConfig.class)) {
            try {
                // 提取 monitoring_config 字段
                JsonObjectWrapper config =  response.getJSONObject("monitoring_config");
                JsonArrayWrapper samplingRates = config.getJSONArray("sample_rates");
                for (int index = 0; index < samplingRates.length(); ++index) {
                    JsonObjectWrapper samplingRate = samplingRates.getJSONObject(index);
                    String samplingName = samplingRate.getString("key");
                    int samplingValue = samplingRate.getInt("value");
                    if (!"default".equals(samplingName)) {
                        sampleRates.put(samplingName, samplingValue);
                    }
                }
            } catch (JSONException e) {
            } catch (Throwable e) {
                CrashShield.handleThrowable(e, MonitoringConfig.class);
            }
        }

    }

}
