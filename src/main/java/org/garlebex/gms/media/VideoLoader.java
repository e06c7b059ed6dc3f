/*
 * Loads and shows one rewarded video through the mediation SDK and reports its outcome to a Unity
 * scene object by reflection. A caller sets a target object, method and id (setCallback or the
 * public static fields), calls init with the host Activity, then tryPlay. tryPlay picks an
 * orientation and loads right away if the SDK config is ready, otherwise it waits for the config
 * callback. Once the ad is cached and ready it is shown at once. Reward, failure and close events
 * each send their own static object/method/id triple, with objId prefixed to the id, through
 * sendMessage.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.garlebex.data.DataUploader;
import org.garlebex.sharp.ILBridge;

public class VideoLoader {

    public static final String TAG = "GMS_MEDIA";

    /**
     * Prefix joined to every id sent to Unity, so an id of "42" arrives as "0|42".
     */
    private String objId = "0|";
    // 激励视频广告
    private TTRewardAd mTTRewardAd;
    // 是否为竖屏
    private boolean isVertical;

    private Activity mActivity;

    /**
     * Must run before tryPlay: loadAd builds the ad with mActivity and showAd shows it on
     * mActivity.
     */
    public void init(Activity activity) {
        Log.d(TAG,"VideoLoader -> init(Activity) start, VIDEO_POS_ID=" + Constants.VIDEO_POSITION_ID);
        this.mActivity = activity;
        initAdParams();
    }

    // 初始化广告参数
    private void initAdParams() {

    }

    public void tryPlay() {
        // Only the exact value "sensorPortrait" counts as vertical (orientation 1); any other
        // value, e.g. "landscape", gives 2. The result is kept in a field because the config
        // callback reads it later instead of the passed argument.
        this.isVertical = Constants.SCREEN_ORIENTATION.equals("sensorPortrait");
        Log.d(TAG,"VideoLoader tryPlay:" + isVertical);
        // 1 为竖屏，2 为横屏
        if (isVertical) {
            loadAdWithCallback(Constants.VIDEO_POSITION_ID, 1);
        } else {
            loadAdWithCallback(Constants.VIDEO_POSITION_ID, 2);
        }
    }

    // 使用接口回调的方式加载广告
    private void loadAdWithCallback(final String codeId, final int orientation) {
        //判断config是否已经加载
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG,"load ad 当前config配置存在，直接加载广告");
            loadAd(codeId, orientation);
        } else {
            //注册config回调
            Log.e(TAG,"load ad 当前config配置不存在，正在请求config配置....");
            // Only registers here; the load happens later in configLoad, which rebuilds the
            // orientation from isVertical and takes the code id from Constants again.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //config回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            //在config 回调中加载广告
            Log.e(TAG,"load ad 在config 回调中加载广告 isVertical:" + isVertical);
            if (isVertical) {
                loadAd(Constants.VIDEO_POSITION_ID, 1);
            } else {
                loadAd(Constants.VIDEO_POSITION_ID, 2);
            }
        }
    };

    // 加载激励视频广告
    private void loadAd(String codeId, int orientation) {

        // 创建激励视频广告加载器
        mTTRewardAd = new TTRewardAd(mActivity, codeId);
        // 设置广告参数
        TTVideoOption videoOption =
                new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0).build();
        //如果有参数传递则加上，否则可以去掉
        Map<String, String> map = new HashMap<>();
        map.put("pangle", "pangle media_extra");
        map.put("gdt","gdt custom data");
        map.put("ks", "ks custom data");

        // The reward name, amount and the orientation from tryPlay (1 or 2) travel with the slot
        // into the load request.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setAdStyleType(1)
                .setCustomData(map)
                .setOrientation(orientation);

        AdSlot adSlot = builder.build();

        // 加载广告
        mTTRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // 广告加载成功
                Log.d(TAG,"VideoLoader onRewardVideoAdLoad ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                // 广告缓存成功，就绪后直接展示
                Log.d(TAG,"onRewardVideoCached....缓存成功" + mTTRewardAd.isReady());
                // The null and readiness check keeps showAd, which calls showRewardAd on this
                // field, from running on an ad that is not ready.
                if(mTTRewardAd != null && mTTRewardAd.isReady()){
                    showAd();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e(TAG,"load RewardVideo ad error : " + adError.code + ", " + adError.message);
                if (mTTRewardAd != null) {
                    Log.d(TAG,"reward ad loadinfos: " + mTTRewardAd.getAdLoadInfoList());
                }
                // The load-fail event is uploaded whether or not a fail target is set.
                ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_LOAD_FAIL);
                if (rewardFailObject != null && rewardFailFunction != null && rewardFailId != null) {
                    // It fires only when object, method and id are all set.
                    Log.d(TAG,"VideoLoader rewardFailId加载失败:" + objId + rewardFailId);
                    VideoLoader.sendMessage(rewardFailObject, rewardFailFunction, objId + rewardFailId);
                }
            }
        });
    }

    // 展示广告
    private void showAd() {

        // 设置视频播放相关的监听
        mTTRewardAd.showRewardAd(mActivity, mTTRewardedAdListener);
    }

    // 视频播放相关监听
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardClick() {
            // 广告点击回调
            Log.d(TAG,"VideoLoader onRewardClick");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // 如果需要使用广告回调传递的数据请增加回调方法，下面以Gdt为例
            Map<String,Object> map = rewardItem.getCustomData();
            if (map != null) {
                // Only the "gdt" network's transId is logged; other names, a missing name or
                // missing custom data fall through with no effect.
                String adnName = (String) map.get("adnName");
                if (adnName != null) {
                    switch (adnName) {
                        case "gdt":
                            Logger.d(TAG,"rewardItem gdt: " + map.get("transId"));
                            break;
                        default:
                            break;
                    }
                }
            }

            // 广告奖励验证通过
            if (rewardObject != null && rewardFunction != null) {
                // The prefix is written back into rewardId before sending. sendMessage then clears
                // rewardId, rewardFunction and rewardObject, so a later verify sends nothing until
                // setCallback is called again.
                rewardId = objId + rewardId;
                Log.d(TAG,"VideoLoader onRewardVerify:" + rewardId);
                VideoLoader.sendMessage(rewardObject, rewardFunction, rewardId);
            }
        }

        @Override
        public void onRewardedAdShow() {
            // 广告展示回调
            Log.d(TAG,"onRewardedAdShow");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // 广告展示失败回调
            int errCode = 0;
            String errMsg = "";
            // With a null error the log shows code 0 and an empty message.
            if (adError != null) {
                errCode = adError.thirdSdkErrorCode;
                errMsg = adError.thirdSdkErrorMessage;
            }
            Log.d(TAG,"onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
            // sendMessage does not clear the fail fields, so this target stays set for later load
            // or show failures.
            if (rewardFailObject != null && rewardFailFunction != null && rewardFailId != null) {
                Log.d(TAG,"VideoLoader rewardFailId播放失败:" + objId + rewardFailId);
                VideoLoader.sendMessage(rewardFailObject, rewardFailFunction, objId + rewardFailId);
            }
        }

        @Override
        public void onVideoError() {
            // 视频播放错误回调
            Log.e(TAG,"VideoLoader onVideoError");
        }

        @Override
        public void onRewardedAdClosed() {
            // 广告关闭回调
            if (rewardCloseObject != null && rewardCloseFunction != null) {
                Log.d(TAG,"VideoLoader onRewardedAdClosed:" + objId + rewardCloseId);
                VideoLoader.sendMessage(rewardCloseObject, rewardCloseFunction, objId + rewardCloseId);
            }
        }

        @Override
        public void onVideoComplete() {
            // 视频播放完毕回调
            Log.d(TAG,"VideoLoader onVideoComplete");
        }

        @Override
        public void onSkippedVideo() {
            // 视频播放跳过回调
        }

    };

    // 销毁广告
    private void destroy() {
        // 注销config回调
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        // Unregistering first stops a pending config load from calling loadAd; the ad is then
        // released if one was created.
        if (mTTRewardAd != null) {
            mTTRewardAd.destroy();
        }
    }

    /**
     * Target of the reward-verified message. setCallback sets it and every sendMessage call clears
     * it.
     */
    public static String rewardId;
    public static String rewardFunction;
    public static String rewardObject;

    /**
     * Target used after a load or show failure; there is no setter in this class and nothing here
     * clears it.
     */
    public static String rewardFailId;
    public static String rewardFailFunction;
    public static String rewardFailObject;

    /**
     * Target used when the ad is closed; like the fail target, it is not cleared after sending.
     */
    public static String rewardCloseId;
    public static String rewardCloseFunction;
    public static String rewardCloseObject;

    /**
     * Looks up UnityPlayer by name and calls its static UnitySendMessage(object, method, message)
     * through reflection, so this class needs no compile-time Unity types. Any lookup or call
     * exception is printed and swallowed. The finally block clears the reward triple on every
     * call, even when sending a fail or close message.
     */
    public static void sendMessage(String gameObject, String function, String id) {
        try {
            Log.d(TAG,"sendMessage: rewardObject=" + gameObject + ", rewardFunction=" + function
                    + ", rewardId=" + id);
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Method method =
                    clazz.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(null, gameObject, function, id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            rewardId = null;
            rewardFunction = null;
            rewardObject = null;
        }
    }

    /**
     * Overwrites any earlier reward target. Since each send clears these fields, call this again
     * before every play that should report a reward.
     */
    public static void setCallback(String object, String function, String id) {
        VideoLoader.rewardObject = object;
        VideoLoader.rewardFunction = function;
        VideoLoader.rewardId = id;
    }
}
