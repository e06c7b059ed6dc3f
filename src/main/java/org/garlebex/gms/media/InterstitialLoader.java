/*
 * Requests an interstitial through the mediation SDK and shows it as soon as it arrives. load
 * checks whether the SDK config is ready: if it is, it calls loadInteractionAd directly; otherwise
 * it registers mSettingConfigCallback, whose configLoad starts the same request later. init must
 * run first to set the host activity, which both the ad constructor and showAd use.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

public class InterstitialLoader {

    private Activity mHost;
    private String TAG = GMSMediaManager.TAG;

    private TTInterstitialAd mInterstitialAd;

    /**
     * Deferred path for load(): it fires once the SDK config arrives and then starts the actual
     * request.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadInteractionAd();
        }
    };

    /**
     * Unregisters the config callback first so a pending config load cannot start a request, then
     * releases the current ad if there is one.
     */
    private void destroy() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    /**
     * Attached only after a successful load; every callback just logs, so a close or show failure
     * leaves no state to reset.
     */
    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {

        @Override
        public void onInterstitialAdClick() {
            Log.d(TAG, "onInterstitialAdClick");
        }

        @Override
        public void onInterstitialShow() {
            Log.d(TAG, "onInterstitialShow");
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            Log.e(TAG, "onInterstitialShowFail code：" + adError.code + " errorMsg:" + adError.message);
        }

        @Override
        public void onInterstitialClosed() {
            Log.d(TAG, "onInterstitialClosed");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
        }
    };

    private void loadInteractionAd() {

        // Each call creates a new ad object and overwrites mInterstitialAd, so the load callback
        // below always reads the latest request.
        mInterstitialAd = new TTInterstitialAd(mHost, Constants.INTERSTITIAL_POSITION_ID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        // The slot carries the shared video options from VideoOptionUtil and a 600 by 600 image
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(ttVideoOption)
                .setImageAdSize(600, 600)
                .build();

        // 请求广告
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                Log.d(TAG, "onInterstitialLoad ad success ! ");
                // Shows the ad only when it reports ready; otherwise this class never displays the
                // loaded ad.
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    //设置广告交互监听回调
                    mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                    //在获取到广告后展示
                    mInterstitialAd.showAd(mHost);
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                // On failure, the per-network load info is logged for diagnosis, and nothing
                // retries the request.
                if (mInterstitialAd != null) {
                    Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
            }
        });

    }

    /**
     * @param activity 宿主活动
     */
    public void init(Activity activity) {
        Log.d(TAG, "InterstitialLoader calling init(Activity), INTERSTIAL_POS_ID=" + Constants.INTERSTITIAL_POSITION_ID);
        mHost = activity;
    }

    /**
     * 加载插屏广告
     */
    public void load() {
        // configLoadSuccess decides between loading now and waiting for the config callback.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadInteractionAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            // 注册SDK配置回调监听，配置加载后再请求广告
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }
}
