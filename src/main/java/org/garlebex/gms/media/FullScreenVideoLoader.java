/*
 * Loads a full-screen video ad and shows it as soon as it is cached. init keeps the Activity and
 * fixes the orientation from Constants.SCREEN_ORIENTATION. load then requests the ad at once when
 * the mediation config is ready, or registers a callback that requests it once the config arrives.
 * Only onFullVideoCached leads to showAd, and only when the ad reports isReady, so a load that
 * never caches shows nothing. init must run before load, since the ad is built with mActivity.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

public class FullScreenVideoLoader {
    private Activity mActivity;

    public static final String TAG = "GMS_MEDIA";
    /**
     * Replaced on each loadAd. showAd uses it without a null check and is reached only after the
     * cache callback's null check.
     */
    private TTFullVideoAd mTTFullVideoAd;
    private boolean isVertical;

    //config回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.d(TAG, "load ad 在config 回调中加载广告");
            // loadAdWithCallback registers this only while the config is missing; destroy
            // unregisters it.
            loadAd();
        }
    };
    /**
     * Only logs: closing, skipping or finishing the video changes no state and starts no new load.
     */
    private TTFullVideoAdListener mTTFullVideoAdListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            Log.d(TAG, "onFullVideoAdShow");
        }
        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            Log.e(TAG, "FullScreenVideoLoader onFullVideoAdShowFail " + "errorCode："  + adError.code+" errorMsg:"+adError.message);
        }
        @Override
        public void onFullVideoAdClick() {
            Log.d(TAG, "onFullVideoAdClick");
        }
        @Override
        public void onFullVideoAdClosed() {
            Log.d(TAG, "onFullVideoAdClosed");
        }
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "FullScreenVideoLoader onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "FullScreenVideoLoader onSkippedVideo");
        }
    };

    private void destroy(){
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTFullVideoAd != null)mTTFullVideoAd.destroy();
    }
    private void loadAd() {
        // 1 竖屏, 2 横屏
        int orientation = isVertical ? 1 : 2;
        // isVertical is read here, so the orientation in effect is the one set by the last init.
        mTTFullVideoAd = new TTFullVideoAd(mActivity,Constants.FULL_VIDEO_POSITION_ID);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        final AdSlot.Builder builder = new AdSlot.Builder()
                //透传的参数最终会传递给服务端回调
                .setTTVideoOption(ttVideoOption)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation);

        mTTFullVideoAd.loadFullAd(builder.build(), new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                Log.d(TAG, "onFullVideoAdLoad....加载成功！");
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                Log.e(TAG, "onFullVideoLoadFail....全屏加载失败！");
                if (mTTFullVideoAd != null) {
                    Log.e(TAG, "ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
                }
            }


            @Override
            public void onFullVideoCached() {
                Log.d(TAG, "onFullVideoCached....缓存成功！");
                // When isReady is false, nothing is shown and no retry is scheduled.
                if (mTTFullVideoAd != null && mTTFullVideoAd.isReady()) {
                    showAd();
                }
            }
        });
    }

    private void loadAdWithCallback() {

        // configLoadSuccess decides whether to request now or defer to mSettingConfigCallback.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.d(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.d(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void showAd() {
        Log.d(TAG, "FullScreenVideoLoader showAd");
        // The ad is presented over mActivity, and display events go to mTTFullVideoAdListener.
        mTTFullVideoAd.showFullAd( mActivity,  mTTFullVideoAdListener);
    }
    public void init(Activity activity){
        mActivity = activity;
        // Any orientation string but "sensorPortrait" means landscape (2).
        isVertical = Constants.SCREEN_ORIENTATION.equals("sensorPortrait");
        Log.d(TAG, "FullScreenVideoLoader -> init(Activity) start："+isVertical);
    }
    /**
     * Each call ends in a new TTFullVideoAd in mTTFullVideoAd, either now or once the config
     * arrives.
     */
    public void load(){
        Log.d(TAG, "FullScreenVideoLoader load:"+isVertical);
        loadAdWithCallback();
    }
}
