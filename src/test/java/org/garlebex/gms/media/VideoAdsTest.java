/*
 * Runs interstitial, rewarded and full-screen video loads through GMSMediaManager once the main
 * activity has started. Their effects are checked through log lines: the GMS_MEDIA callbacks, the
 * messages logged under Unity, and the play line logged under MSDK_STUB.
 */
package org.garlebex.gms.media;

import static org.garlebex.AppTests.idle;
import static org.garlebex.AppTests.logged;
import static org.garlebex.AppTests.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.garlebex.data.ReportServerRule;
import org.garlebex.player.PlayerMainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {

    @Rule
    public final ReportServerRule reports = new ReportServerRule();

    @Test
    public void interstitialShows() {
        // Each id is set before startMain, because at start the main activity inits only the
        // loaders whose ids are set.
        Constants.INTERSTITIAL_POSITION_ID = "1002";
        startMain();
        GMSMediaManager.loadInter();
        idle();
        // Show and close are both logged within one idle, with no further input.
        assertTrue(logged("GMS_MEDIA", "onInterstitialShow"));
        assertTrue(logged("GMS_MEDIA", "onInterstitialClosed"));
    }

    @Test
    public void rewardedVideoSendsRewardAndCloseToUnity() {
        Constants.VIDEO_POSITION_ID = "1003";
        startMain();
        // Sets the reward target: an object, a method, and an id that comes back after "0|".
        VideoLoader.setCallback("GameObj", "OnReward", "7");
        VideoLoader.rewardCloseObject = "GameObj";
        VideoLoader.rewardCloseFunction = "OnClose";
        VideoLoader.rewardCloseId = "8";
        GMSMediaManager.loadVideo();
        idle();
        // The reward message carries id 7. The close target, set through the fields, gets id 8.
        assertTrue(logged("Unity", "UnitySendMessage GameObj.OnReward(0|7)"));
        assertTrue(logged("Unity", "UnitySendMessage GameObj.OnClose(0|8)"));
        // Sending the close message leaves the close id in place.
        assertEquals("8", VideoLoader.rewardCloseId);
    }

    @Test
    public void rewardedVideoLoadFailureGoesToTheFailTargetAndIsReported() throws Exception {
        Constants.VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
        startMain();
        VideoLoader.rewardFailObject = "GameObj";
        VideoLoader.rewardFailFunction = "OnFail";
        VideoLoader.rewardFailId = "9";
        GMSMediaManager.loadVideo();
        idle();
        assertTrue(logged("Unity", "UnitySendMessage GameObj.OnFail(0|9)"));
        assertEquals("9", VideoLoader.rewardFailId);
        // The failure is also reported as type 2 (rewarded video) with event 4 (load fail).
        assertTrue(reports.next().endsWith("&type=2&event=4"));
    }

    @Test
    public void fullScreenVideoShowsPortraitOrLandscape() {
        Constants.FULL_VIDEO_POSITION_ID = "1004";
        Constants.SCREEN_ORIENTATION = "sensorPortrait";
        PlayerMainActivity main = startMain();
        GMSMediaManager.loadScreenVideo();
        idle();
        // sensorPortrait is expected to be played as orientation 1, and sensorLandscape as 2.
        assertTrue(logged("MSDK_STUB", "TTFullVideoAd plays ad unit 1004, orientation 1"));
        assertTrue(logged("GMS_MEDIA", "onFullVideoAdShow"));

        Constants.SCREEN_ORIENTATION = "sensorLandscape";
        FullScreenVideoLoader landscape = new FullScreenVideoLoader();
        landscape.init(main);
        landscape.load();
        idle();
        // Portrait is restored before the assertion, so a failure there doesn't leave landscape
        // set for later tests.
        Constants.SCREEN_ORIENTATION = "sensorPortrait";
        assertTrue(logged("MSDK_STUB", "TTFullVideoAd plays ad unit 1004, orientation 2"));
    }
}
