/*
 * Launch screen that requests one splash ad, then moves on to the activity named in
 * Constants.MAIN_ACTIVITY. onCreate inflates the layout and finds the container by resource name.
 * fetchSplashAD then either goes straight to the main page when no position id is set, or starts
 * data upload and loadSplashAd. Load failure, timeout, show failure, skip and dismiss all end in
 * toMainActivity, which starts the main screen and finishes this one. Flags set by the ad listener
 * and by the pause, stop and resume callbacks decide whether that hand-off happens at dismissal or
 * when the user comes back.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.TToast;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

import org.garlebex.data.DataUploader;
import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;
import org.garlebex.util.ResourceUtils;

/**
 * 开屏广告启动页面，广告结束后跳转业务主页面
 */

public class SplashActivity extends Activity {
    private String TAG = GMSMediaManager.TAG;

    /**
     * 当前是否是百度广告
     */
    private boolean isBaiduSplashAd = false;

    /**
     * 点击过百度广告
     */
    private boolean baiduSplashAdClicked = false;

    /**
     * Set by onPause and never cleared; together with the two flags above, it lets onResume rather
     * than onAdDismiss do the hand-off after that ad is clicked.
     */
    private boolean onPaused = false;

    private String OAID = "";

    private void dataUploadBySplash() {
        Log.i(TAG, "SplashActivity -> dataUploadBySplash");
        // 初始化数据上报
        DataUploader.init(this, "GAME_APP_ID_STUB", this.OAID);
    }

    private FrameLayout mSplashContainer;

    /**
     * Set in onStop, so returning after the activity was fully hidden skips the rest of the ad.
     */
    private boolean mForceGoMain;
    /**
     * Passed to loadAd as the load timeout; when it runs out, onAdLoadTimeout sends the user on.
     */
    private static final int AD_TIME_OUT = 4000;
    private static final int MSG_GO_MAIN = 1;

    private boolean mHasLoaded;

    /**
     * 请求广告
     *
     * @param activity activity
     * @param codeId   广告代码位id
     */
    private void fetchSplashAD(Activity activity, String codeId) {
        Log.d(TAG, "SplashActivity -> fetchSplashAD");
        // An empty id or "0" means no splash ad is configured, so the user goes straight on and no
        // data upload starts.
        if (IOUtils.isEmpty(codeId) || codeId.equals("0")) {
            Log.d(TAG, "SplashActivity -> fetchSplashAD: posId is empty");
            toMainActivity();
        } else {
            // 初始化数据上报
            dataUploadBySplash();

            // Any exception from building or requesting the ad is caught here so that launch still
            // reaches the main page.
            try {
                loadSplashAd();
            } catch (Exception e) {
                Log.e("GMS_MEDIA",
                        "splash fetchSplashAD error", e);
                e.printStackTrace();
                toMainActivity();
            }
        }
    }

    private TTSplashAd mTTSplashAd;

    TTSplashAdListener mSplashAdListener = new TTSplashAdListener() {
        @Override
        public void onAdClicked() {
            // Set for ads from any network, but it only changes behavior when isBaiduSplashAd is
            // also true.
            baiduSplashAdClicked = true;
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_CLICK);
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdShow() {
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_SHOW);
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.e(TAG, "onAdShowFail:" + adError.code + " errorMsg:" + adError.message);
            toMainActivity();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            toMainActivity();
        }

        @Override
        public void onAdDismiss() {
            ILBridge.dataUploadAd(DataUploader.AD_TYPE_SPLASH, DataUploader.AD_EVT_CLOSED);
            Log.d(TAG, "onAdDismiss");
            // 百度开关使用
            if (!isBaiduSplashAd || !onPaused || !baiduSplashAdClicked) {
                toMainActivity();
            }
        }
    };

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        mTTSplashAd = new TTSplashAd(this, Constants.SPLASH_POSITION_ID);
        mTTSplashAd.setTTAdSplashListener(mSplashAdListener);

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        // Network request info is sent with the load so the Pangle network gets its own app and
        // slot ids.
        PangleNetworkRequestInfo networkRequestInfo = new PangleNetworkRequestInfo("PANGLE_APP_ID", "PANGLE_SPLASH_SLOT_ID");

        // 请求广告
        mTTSplashAd.loadAd(adSlot, networkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                // mHasLoaded is set on failure and on timeout, but not on success.
                mHasLoaded = true;

                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);

                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                toMainActivity();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (mTTSplashAd != null) {
                    mTTSplashAd.showAd(mSplashContainer);
                    // Records whether the network that served the ad has platform id 6, which
                    // feeds the dismissal and resume checks.
                    isBaiduSplashAd = mTTSplashAd.getAdNetworkPlatformId() == 6;
                }
                Log.d(TAG, "onSplashAdLoadSuccess success ");
            }

            @Override
            public void onAdLoadTimeout() {
                mHasLoaded = true;
                Log.i(TAG, "开屏广告加载超时.......");
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                toMainActivity();
            }
        }, AD_TIME_OUT);
    }

    private void showToast(String msg) {
        TToast.show(this, msg);
    }

    /**
     * 跳转到主页面
     */
    private void toMainActivity() {
        try {
            // Looks up the main activity by its class name string. If the lookup or start throws,
            // the error is printed and finish still runs in the finally block, so the splash
            // screen always closes.
            Class<?> main = Class.forName(Constants.MAIN_ACTIVITY);
            Intent intent = new Intent(this, main);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "SplashActivity -> onKeyDown: " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes back and home key events, so these keys cannot leave the
            // splash.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "SplashActivity -> onCreate");

        // 初始化广告JAR包资源
        ResourceUtils.init(this);
        setContentView(ResourceUtils.getResourceLayout("activity_ad_splash"));
        // Views are found by resource name through ResourceUtils, which is why it is initialized
        // before setContentView.
        mSplashContainer = findViewById(ResourceUtils.getResourceId("splash_container"));

        // 读取广告PosId
        fetchSplashAD(this, Constants.SPLASH_POSITION_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad object is released here whether or not it was shown.
        if (mTTSplashAd != null) {
            //释放广告
            mTTSplashAd.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPaused = true;
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "SplashActivity -> onResume");
        // Returning after the activity was stopped goes straight to the main page, once.
        if (mForceGoMain) {
            toMainActivity();
        } else if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            // 百度开关使用
            toMainActivity();
            Log.d(TAG, "SplashActivity -> onResume toMainActivity");
        }

        // super.onResume runs after the checks, so when a hand-off happened, toMainActivity has
        // already called finish.
        super.onResume();
    }
}
