package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: an interstitial that, shown, reports show and then closed. */
public class TTInterstitialAd extends StubAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        load(adSlot, callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        play(listener::onInterstitialShowFail, listener::onInterstitialShow, listener::onInterstitialClosed);
    }
}
