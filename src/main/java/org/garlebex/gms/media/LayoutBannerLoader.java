/*
 * Shows a banner inside a layout inflated from app resources and attached to the window's decor
 * view. init only keeps the Activity. Each load posts three steps to the UI thread in turn: remove
 * the previous root and destroy the previous ad, inflate a fresh root placed at the top or bottom,
 * then request the banner or wait for the mediation config. On success the banner view is added to
 * the container found in that layout. hide detaches the root and destroys the ad, and both load
 * and hide need init first for mHost.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

import org.garlebex.util.ResourceUtils;

public class LayoutBannerLoader {
    private static final String TAG = "GMS_MEDIA";
    private Activity mHost;
    private RelativeLayout mBannerContainer;
    private LinearLayout mRoot;
    private FrameLayout.LayoutParams mLayoutParams;
    private TTBannerViewAd mTTBannerViewAd;

    //config回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            // Registered only when the config was not ready. The hide posted by each load
            // unregisters it before the next loadAd may register it again.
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

    /**
     * Inflation is posted to the UI thread, so mRoot and mBannerContainer stay null until this
     * runnable runs.
     */
    private void setBannerLayout(final boolean isTop){
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing the decor view as root attaches the inflated layout to it directly. So
                // it draws over the Activity's content, and hide can take it off with removeView.
                LayoutInflater.from(mHost).inflate(ResourceUtils.getResourceLayout("activity_banner"), getDecorView());
                // banner_container_root must be a LinearLayout and banner_container a
                // RelativeLayout; otherwise a ClassCastException is thrown.
                mRoot = mHost.findViewById(ResourceUtils.getResourceId("banner_container_root"));
                Log.i(TAG, "BannerLoader -> mRoot："+mRoot);
                // Position is fixed here from isTop; moving the banner takes another load, which
                // inflates a new root.
                mRoot.setGravity((isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
                // Looked up after hide's earlier runnable removed the old root, so it does not
                // resolve to the old layout's container.
                mBannerContainer = mHost.findViewById(ResourceUtils.getResourceId("banner_container"));
            }
        });
    }

    /**
     * Touches no views; hide removes the root, which carries the banner view with it.
     */
    private void destroyAd(){
        Log.d(TAG, "BannerLoader calling closeAD()");
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);

        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    private void loadAd(){

        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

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
                if (mTTBannerViewAd != null) {
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdLoaded() {
                // Neither callback clears mBannerContainer; each load gives it a freshly inflated
                // root instead.
                if (mTTBannerViewAd != null) {
                    //展示广告，获取banner广告视图，并添加到自己的layout中，sdk默认不会添加到任何容器中
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        // mBannerContainer was set by the inflation runnable, which was posted
                        // before the one that started this request.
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

    public int dip2px(float dpValue) {
        float density = mHost.getResources().getDisplayMetrics().density;
        return (int)(density * dpValue + 0.5F);
    }
    /**
     * The cast lets layouts be added to and removed from the decor view; setBannerLayout and hide
     * both rely on it.
     */
    ViewGroup getDecorView()
    {
        return (ViewGroup)mHost.getWindow().getDecorView();
    }
    public void hide(){
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the root takes the container and banner view with it, and nulling mRoot
                // makes a second hide skip this.
                if (mRoot != null) {
                    ViewGroup decorView = getDecorView();
                    decorView.removeView(mRoot);
                    mRoot = null;
                }
                destroyAd();
            }
        });

        // Logged when hide is called; from another thread the teardown may not have run yet.
        Log.i(TAG, "banner hide");
    }

    public void init(Activity host){
        Log.d(TAG, "BannerLoader calling init(Activity, FrameLayout, boolean), BANNER_POSITION_ID=" + Constants.BANNER_POSITION_ID);
        // No views are made here; the layout appears only on load.
        mHost = host;
    }
    /**
     * hide, setBannerLayout and loadAd are posted to the UI thread in this order, so the old root
     * is removed before the new one is inflated and the request comes after both.
     */
    public void load(boolean isTop){
        hide();
        setBannerLayout(isTop);
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting rather than calling directly keeps the request behind the inflation, so
                // mBannerContainer is set first.
                loadAd();
            }
        });
    }
}
