/*
 * Shows one banner ad in a layer added over an Activity's content. init keeps the Activity and
 * builds that layer in code: a full-window LinearLayout root that holds a RelativeLayout container
 * sized from bannerWidth and bannerHeight in dp. load then works on the UI thread: it tears down
 * the previous banner, requests a new one at once or waits for the mediation config callback, and
 * pins the root's content to the top or bottom. A loaded banner's view goes into the container,
 * and hide empties it and destroys the ad. init must come first, since load and hide use mHost.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

public class BannerLoader {
    private static final String TAG = "GMS_MEDIA";
    private Activity mHost;
    private RelativeLayout mBannerContainer;
    private LinearLayout mRoot;
    private LinearLayout.LayoutParams mRootLayoutParams;
    private RelativeLayout.LayoutParams mLayoutParams;
    //banner的宽
    public int bannerWidth = 335;
    //banner的高
    public int bannerHeight = 60;
    /**
     * The load callbacks read this field instead of a captured local, so they act on whichever
     * instance is current when they fire.
     */
    private TTBannerViewAd mTTBannerViewAd;

    //config回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            // loadAd registers this only when the config is not ready yet. destroyAd unregisters
            // it, so a hide or a repeated load cancels a pending wait.
            loadBannerAd();
        }
    };

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdOpened() {
            Log.d(TAG, "banner onAdOpened ");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "banner onAdLeftApplication ");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "banner onAdClosed ");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.e(TAG, "banner onAdShowFail errorCode:" + adError.code + " errorMsg:" + adError.message);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "banner onAdShow ");
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "banner onAdClicked ");
        }

    };

    private void setBannerLayout(){
        mRoot = new LinearLayout(mHost);
        mRootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mRootLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This places the container within the root; load overwrites it with TOP or BOTTOM plus
        // CENTER_HORIZONTAL.
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL);

        mBannerContainer = new RelativeLayout(mHost);
        mBannerContainer.setGravity(Gravity.CENTER);

        Log.d(TAG, "宽：" + dip2px(bannerWidth) + "高：" + dip2px(bannerHeight));
        // With a density of 2.0, 335 by 60 dp gives a 670 by 120 px box, and the banner view is
        // later added inside it.
        mLayoutParams = new RelativeLayout.LayoutParams(dip2px(bannerWidth), dip2px(bannerHeight));
        mRoot.addView(mBannerContainer, mLayoutParams);

        // addContentView adds the root above the existing content instead of replacing it.
        mHost.addContentView(mRoot, mRootLayoutParams);
    }

    /**
     * Touches no views; hide clears mBannerContainer before calling this.
     */
    private void destroyAd(){
        Log.d(TAG, "BannerLoader calling closeAD()");
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);

        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    private void loadAd(){
        // Clears the current banner and config callback before a new request.
        hide();

        // load calls this on the UI thread, where runOnUiThread runs its runnable at once. So the
        // hide above has already destroyed the old banner and unregistered the callback before
        // this branch may register it again.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Every call creates a new TTBannerViewAd and overwrites the field. An earlier instance is
     * released only through destroyAd.
     */
    private void loadBannerAd() {

        //创建Banner广告管理类，通常一个Activity独立持有一个Banner广告管理类
        mTTBannerViewAd = new TTBannerViewAd(mHost, Constants.BANNER_POSITION_ID);
        //设置轮播的时间间隔  <=0 不轮播  30- 120s间的整数，不在区间内默认按照30s广告轮播
        mTTBannerViewAd.setRefreshTime(0);
        //设置是否允许弹出dislike弹窗 true 允许, false 不允许
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        //设置广告加载生命周期监听
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);


        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize(320, 50) //根据广告尺寸设置
                .build();
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG,"load banner ad error : "+adError.code+", "+adError.message);
                mBannerContainer.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdLoaded() {
                // Emptying first leaves only this request's view in the container; a null banner
                // view leaves it empty.
                mBannerContainer.removeAllViews();
                if (mTTBannerViewAd != null) {
                    //展示广告，获取banner广告视图，并添加到自己的layout中，sdk默认不会添加到任何容器中
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        mBannerContainer.addView(bannerView);
                    }
                    Log.e(TAG, "adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());

                }
                Log.i(TAG, "banner load success ");

                if (mTTBannerViewAd != null) {
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 335 dp give
     * 502.5 + 0.5 = 503. It needs init first for mHost.
     */
    public int dip2px(float dpValue) {
        float density = mHost.getResources().getDisplayMetrics().density;
        return (int)(density * dpValue + 0.5F);
    }

    /**
     * The view work runs on the UI thread; from another thread it is posted and runs later.
     */
    public void hide(){
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
                // The container is emptied before the ad is destroyed. mRoot stays attached, so a
                // later load reuses the same container.
                destroyAd();
            }
        });
        Log.i(TAG, "banner hide");
    }
    /**
     * setBannerLayout runs on the calling thread and touches views, so call init from the UI
     * thread.
     */
    public void init(Activity host){
        Log.d(TAG, "BannerLoader calling init(Activity, FrameLayout, boolean), BANNER_POSITION_ID=" + Constants.BANNER_POSITION_ID);
        mHost = host;
        // Each call adds another root with addContentView, and the fields then point at the newest
        // one.
        setBannerLayout();
    }
    /**
     * isTop is final because the anonymous Runnable captures it.
     */
    public void load(final boolean isTop){
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //加载banner广告
                loadAd();

                // Gravity only moves the fixed-size container within the full-window root.
                if (!isTop) {
                    Log.i(TAG, "BannerLoader -> edge load at BOTTOM");
                    mRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                } else {
                    mRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    Log.i(TAG, "BannerLoader -> edge load at TOP");
                }
            }
        });
    }
}
