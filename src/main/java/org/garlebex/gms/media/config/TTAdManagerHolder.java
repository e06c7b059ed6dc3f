package org.garlebex.gms.media.config;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;

import org.garlebex.gms.media.Constants;

/**
 * Starts the mediation ad SDK. Its config loads afterwards; the loaders wait for it through
 * TTMediationAdSdk.configLoadSuccess() and their config callbacks.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTMediationAdSdk.initialize(context, new TTAdConfig.Builder()
                .appId(Constants.APP_ID)
                .appName(Constants.APP_TITLE)
                .build());
    }
}
