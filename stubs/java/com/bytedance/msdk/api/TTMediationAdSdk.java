package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the mediation ad SDK (stubs/), not the SDK itself: initialize loads the mediation config on the main looper;
 * then configLoadSuccess() is true and each registered callback gets configLoad() once.
 */
public class TTMediationAdSdk {
    private static final Set<TTSettingConfigCallback> callbacks = new LinkedHashSet<>();
    private static boolean configLoaded;

    public static void initialize(Context context, TTAdConfig config) {
        Log.i(StubAd.TAG, "initialize appId=" + config.appId + ", appName=" + config.appName);
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<TTSettingConfigCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (TTSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
