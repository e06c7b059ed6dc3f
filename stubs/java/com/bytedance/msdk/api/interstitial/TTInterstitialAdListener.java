package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: what a shown interstitial reports. */
public interface TTInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);

    void onInterstitialClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
