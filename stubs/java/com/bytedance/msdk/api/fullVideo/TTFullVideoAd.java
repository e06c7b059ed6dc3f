package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: a full-screen video that, shown, plays through. */
public class TTFullVideoAd extends StubAd {

    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        load(adSlot, () -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        play(listener::onFullVideoAdShowFail, listener::onFullVideoAdShow, listener::onVideoComplete,
                listener::onFullVideoAdClosed);
    }
}
