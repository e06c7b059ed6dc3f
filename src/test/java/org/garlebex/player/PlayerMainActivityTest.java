/*
 * Checks what PlayerMainActivity's onCreate starts: the ad SDK, and only the loaders whose
 * position ids are set. The SDK's config loads only once the main looper idles. Both "0" and ""
 * count as unset, as the logged "is empty" lines show.
 */
package org.garlebex.player;

import static org.garlebex.AppTests.idle;
import static org.garlebex.AppTests.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.msdk.api.TTMediationAdSdk;

import org.garlebex.gms.media.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerMainActivityTest {

    @Test
    public void startsTheAdSdkAndInitsJustTheSetLoaders() {
        Constants.BANNER_POSITION_ID = "1001";
        Constants.INTERSTITIAL_POSITION_ID = "0";
        Constants.VIDEO_POSITION_ID = "";
        Constants.FULL_VIDEO_POSITION_ID = "1004";
        // create() alone runs onCreate, and the config stays unloaded until idle runs the main
        // looper.
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).create().get();
        assertFalse(TTMediationAdSdk.configLoadSuccess());
        idle();
        assertTrue(TTMediationAdSdk.configLoadSuccess());

        // The main window is expected to have hardware acceleration on.
        assertTrue((main.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
        // The banner's box is the one view laid over the (empty) content.
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
        assertTrue(logged("GMS_MEDIA", "GMSMediaManager -> initLoader: INTERSTITIAL_POSITION_ID is empty"));
        assertTrue(logged("GMS_MEDIA", "GMSMediaManager -> initLoader: VIDEO_POSITION_ID is empty"));
        assertTrue(logged("GMS_MEDIA", "FullScreenVideoLoader -> init(Activity) start"));
        // Loaders whose id is unset log no init line at all.
        assertFalse(logged("GMS_MEDIA", "InterstitialLoader calling init"));
        assertFalse(logged("GMS_MEDIA", "VideoLoader -> init"));
    }
}
