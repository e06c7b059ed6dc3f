/*
 * Static facade that the rest of the app calls to drive ads. initContext stores the application
 * context and starts the resource helper and the ad SDK holder. initLoader then binds a host
 * activity and initializes each loader whose position id is configured. After that, the load and
 * hide methods forward to four shared loader instances, while the native and native-express
 * methods only log. canShowAD and isForeground read ILBridge.getMediaFlag() to gate display, and
 * initContext should run before initLoader, which in turn should run before any load call, because
 * the loaders need the host activity.
 */
package org.garlebex.gms.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.Random;

import org.garlebex.gms.media.config.TTAdManagerHolder;
import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;
import org.garlebex.util.ResourceUtils;

public class GMSMediaManager {

    /**
     * 上下文句柄
     */
    private static Context appContext;

    /**
     * 媒体宿主活动
     */
    public static Activity mediaHost;

    /**
     * One loader per ad kind, created once with the class and shared by every static call;
     * init(host) later gives each one its activity.
     */
    private static InterstitialLoader interLoader = new InterstitialLoader();
    private static BannerLoader bannerLoader = new BannerLoader();
    private static VideoLoader videoLoader = new VideoLoader();
    private static FullScreenVideoLoader fullScreenVideoLoader = new FullScreenVideoLoader();

    public static final String TAG = "GMS_MEDIA";

    /**
     * Set to 1 by loadNative; no other shown code changes it.
     */
    public static int MEDIA_COUNT = 0;

    /**
     * 可以加载广告
     */
    public static boolean canShowAD = true;

    /**
     * 可以加载原生
     */
    public static boolean canShowNative = true;

    /**
     * Starts true, so canShowAD() returns true whatever the media flag is, until something sets
     * this to false.
     */
    public static boolean isUnlimited = true;

    /**
     * True when the bridge flag is non-zero or isUnlimited is set, so it returns false only for
     * flag 0 with isUnlimited false. This method is separate from the canShowAD field of the same
     * name.
     */
    public static boolean canShowAD() {
        return ILBridge.getMediaFlag() != 0 || isUnlimited;
    }

    /**
     * 隐藏横幅广告
     */
    public static void hideBanner() {
        Log.d(TAG, "GMSMediaManager calling hideBanner()");
        bannerLoader.hide();
    }

    /**
     * 隐藏原生广告
     */
    public static void hideNative() {
        Log.d(TAG, "GMSMediaManager calling hideNative");
    }

    /**
     * 隐藏原生模板广告
     */
    public static void hideNativeExpress() {
        Log.d(TAG, "GMSMediaManager calling hideNativeExpress");
    }

    /**
     * 初始化APP环境
     *
     * @param context 应用上下文
     */
    public static void initContext(Context context) {
        Log.d(TAG, "GMSMediaManager calling initContext(Context), APP_ID=" + Constants.APP_ID);
        // Held in a static field for the rest of the process lifetime.
        appContext = context;

        ResourceUtils.init(appContext);

        TTAdManagerHolder.init(appContext);

        initController(appContext);
    }

    /**
     * 初始化控制器
     *
     * @param context 应用上下文
     */
    public static void initController(Context context) {
        Log.d(TAG, "GMSMediaManager calling initController(Context)");
    }

    /**
     * 初始化媒体管理器
     *
     * @param host 宿主活动
     */
    public static void initLoader(Activity host) {
        Log.d(TAG, "GMSMediaManager calling initLoader(Activity, FrameLayout)");
        // The host is kept in a public static field, and ResourceUtils is initialized again here
        // with the activity after initContext set it up with the application context.
        mediaHost = host;

        // 初始化广告JAR包资源
        ResourceUtils.init(mediaHost);

        // 开启WINDOW硬件加速
        Window window = mediaHost.getWindow();
        // Passing the same value as both flag and mask turns hardware acceleration on for this
        // window without touching any other window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // An empty position id or the literal "0" counts as unconfigured, so that loader is
        // skipped with an error log and never receives a host. The next three blocks apply the
        // same rule.
        if (IOUtils.isEmpty(Constants.BANNER_POSITION_ID) || Constants.BANNER_POSITION_ID.equals("0")) {
            Log.e(TAG, "GMSMediaManager -> bannerLoader: BANNER_POSITION_ID is empty");
        } else {
            bannerLoader.init(host);
        }

        if (IOUtils.isEmpty(Constants.INTERSTITIAL_POSITION_ID) || Constants.INTERSTITIAL_POSITION_ID.equals("0")) {
            Log.e(TAG, "GMSMediaManager -> initLoader: INTERSTITIAL_POSITION_ID is empty");
        } else {
            interLoader.init(host);
        }

        if (IOUtils.isEmpty(Constants.VIDEO_POSITION_ID) || Constants.VIDEO_POSITION_ID.equals("0")) {
            Log.e(TAG, "GMSMediaManager -> initLoader: VIDEO_POSITION_ID is empty");
        } else {
            videoLoader.init(host);
        }

        if (IOUtils.isEmpty(Constants.FULL_VIDEO_POSITION_ID) || Constants.FULL_VIDEO_POSITION_ID.equals("0")) {
            Log.e(TAG, "GMSMediaManager -> initLoader: FULL_VIDEO_POSITION_ID is empty");
        } else {
            fullScreenVideoLoader.init(host);
        }
    }

    /**
     * 按媒体标记对应的概率随机决定是否发出媒体加载
     *
     * @return 是否发出媒体加载
     */
    public static boolean isForeground() {
        Log.d(TAG, "GMSMediaManager calling isForeground()");

        // Maps the media flag to a percentage chance: 3 gives 50, 2 gives 30, 1 gives 15, and 0 or
        // any other value leaves it at 0.
        int comp = 0;
        switch (ILBridge.getMediaFlag()) {
            case 3:
                comp = 50;
                Log.d(TAG, "GMSMediaManager -> isForeground | 3");
                break;
            case 2:
                comp = 30;
                Log.d(TAG, "GMSMediaManager -> isForeground | 2");
                break;
            case 1:
                comp = 15;
                Log.d(TAG, "GMSMediaManager -> isForeground | 1");
                break;
            case 0:
                comp = 0;
                Log.d(TAG, "GMSMediaManager -> isForeground | 0");
                break;
            default:
                Log.d(TAG, "GMSMediaManager -> isForeground | D");
                break;
        }

        Log.d(TAG, "GMSMediaManager -> isForeground(), cmp=" + comp);

        // nextInt(100) yields 0 to 99, so with comp 30 the result is true for 30 of the 100
        // values, about 30% of calls. With comp 0 it is never true, and a new Random is made on
        // each call.
        return new Random().nextInt(100) < comp;
    }

    /**
     * 加载横幅广告
     */
    public static void loadBanner() {
        Log.d(TAG, "GMSMediaManager calling loadBanner()");
        // The no-argument form places the banner at the top, the same as loadBanner(true).
        bannerLoader.load(true);
    }

    /**
     * 加载横幅广告
     */
    public static void loadBanner(boolean isTop) {
        Log.d(TAG, "GMSMediaManager loadBanner isTop=" + isTop);
        bannerLoader.load(isTop);
    }

    /**
     * 加载插屏广告
     */
    public static void loadInter() {
        Log.d(TAG, "GMSMediaManager calling loadInter()");
        interLoader.load();
    }

    /**
     * 加载原生广告
     */
    public static void loadNative() {
        Log.d(TAG, "GMSMediaManager calling loadNative()");
        MEDIA_COUNT = 1;
    }

    /**
     * 加载原生模板广告
     */
    public static void loadNativeExpress() {
        Log.d(TAG, "GMSMediaManager calling loadNativeExpress()");
    }

    /**
     * 加载全屏视频
     */
    public static void loadScreenVideo() {
        Log.d(TAG, "GMSMediaManager calling loadVideo()");
        // Full-screen video goes through FullScreenVideoLoader.load, separate from the rewarded
        // video path below.
        fullScreenVideoLoader.load();
    }

    /**
     * 加载激励视频
     */
    public static void loadVideo() {
        Log.d(TAG, "GMSMediaManager calling loadVideo()");
        // Rewarded video uses tryPlay rather than load.
        videoLoader.tryPlay();
    }

    /**
     * 加载激励视频
     */
    public static void loadVideo(int page) {
        Log.d(TAG, "GMSMediaManager calling loadVideo:" + page);
        // page only appears in the log, so this overload behaves exactly like loadVideo().
        videoLoader.tryPlay();
    }
}
