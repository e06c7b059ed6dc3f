/*
 * Holds the app-wide settings the ad loaders read. Both banner loaders build their ads with
 * BANNER_POSITION_ID, and FullScreenVideoLoader uses FULL_VIDEO_POSITION_ID and derives its video
 * orientation from SCREEN_ORIENTATION.
 */
package org.garlebex.gms.media;

/**
 * The fields are public static and not final, so other code may reassign them before a loader
 * reads them.
 */
public class Constants {
    //app基本信息
    public static String APP_TITLE = "不一样的修仙宗门";
    public static String APP_DESC = "不一样的修仙宗门";
    public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";
    //广告加载的超时时间
    public static int FETCH_TIMEOUT = 5000;
    //屏幕方向
    public static String SCREEN_ORIENTATION = "sensorPortrait";

    // 穿山甲
    public static String APP_ID = "YOUR_APP_ID";

    //开屏广告
    public static String SPLASH_POSITION_ID = "0";
    //Banner广告
    public static String BANNER_POSITION_ID = "0";
    //插屏广告
    public static String INTERSTITIAL_POSITION_ID = "0";
    //原生广告
    public static String NATIVE_POSITION_ID = "NATIVE_POS_ID_STUB";
    //视频广告->激励视频
    public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
    //全屏视频
    public static String FULL_VIDEO_POSITION_ID = "0";
    //banner是否轮播
    public static boolean IS_BANNER_LOOP = false;
}
