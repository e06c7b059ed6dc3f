package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: what a shown banner reports. */
public interface TTAdBannerListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdShowFail(AdError adError);

    void onAdShow();

    void onAdClicked();
}
