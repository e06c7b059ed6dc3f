package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: the result of a banner load. */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
