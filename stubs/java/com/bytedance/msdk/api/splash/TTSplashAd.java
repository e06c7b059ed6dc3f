package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/**
 * Stand-in for the mediation ad SDK (stubs/), not the SDK itself: a splash ad shown as a plain green box in its container; a click on
 * it is a click, and it is dismissed SHOW_MILLIS after it shows. The stand-in loads at once, so
 * it never times out.
 */
public class TTSplashAd extends StubAd {
    public static final long SHOW_MILLIS = 3000;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo networkRequestInfo,
                       TTSplashAdLoadCallback callback, int timeoutMillis) {
        load(adSlot, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        play(listener::onAdShowFail, () -> {
            View view = placeholder(context, "AD", Color.rgb(46, 125, 50));
            view.setOnClickListener(v -> listener.onAdClicked());
            container.addView(view);
            listener.onAdShow();
            mainHandler.postDelayed(listener::onAdDismiss, SHOW_MILLIS);
        });
    }
}
