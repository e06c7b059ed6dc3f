package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

import java.util.Collections;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: a rewarded video that, shown, plays through and rewards. */
public class TTRewardAd extends StubAd {

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(adSlot, () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        play(listener::onRewardedAdShowFail, listener::onRewardedAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(
                        new RewardItem(Collections.<String, Object>singletonMap("adnName", NETWORK_NAME))),
                listener::onRewardedAdClosed);
    }
}
