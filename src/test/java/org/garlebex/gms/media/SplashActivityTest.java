/*
 * Checks each of SplashActivity's paths to the main activity. It opens main at once with no splash
 * id, after a failed load, when the shown ad closes, and on return after a stop. ReportServerRule
 * captures the splash events that DataUploader sends, so the show, click and close reports are
 * asserted in order.
 */
package org.garlebex.gms.media;

import static org.garlebex.AppTests.idle;
import static org.garlebex.AppTests.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bytedance.msdk.api.splash.TTSplashAd;

import org.garlebex.data.ReportServerRule;
import org.garlebex.player.PlayerMainActivity;
import org.garlebex.util.ResourceUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final ReportServerRule reports = new ReportServerRule();

    /**
     * The id is set before setup, which runs the activity's create, start and resume.
     */
    private static ActivityController<SplashActivity> launch(String splashPositionId) {
        Constants.SPLASH_POSITION_ID = splashPositionId;
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void assertOpenedMain(Activity splash) {
        // The splash must have started PlayerMainActivity and called finish.
        assertEquals(PlayerMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutSplashSlotOpensMainAtOnce() {
        // With id "0", main is already open without any idle, so no ad request is awaited.
        assertOpenedMain(launch("0").get());
    }

    @Test
    public void showsSplashAdReportsItAndOpensMainWhenDismissed() throws Exception {
        SplashActivity splash = launch("887").get();
        idle();
        ViewGroup container = splash.findViewById(ResourceUtils.getResourceId("splash_container"));
        assertEquals(1, container.getChildCount());
        // The show report is type 1 (AD_TYPE_SPLASH) with event 1 (AD_EVT_SHOW). oaid is empty in
        // this run.
        assertEquals("appId=GAME_APP_ID_STUB&oaid=&type=1&event=1", reports.next());
        container.getChildAt(0).performClick();
        assertEquals("appId=GAME_APP_ID_STUB&oaid=&type=1&event=2", reports.next());
        // A click reports event 2 but doesn't leave the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the clock by SHOW_MILLIS ends the ad. That reports event 3 (AD_EVT_CLOSED),
        // and only then is main opened.
        idleFor(TTSplashAd.SHOW_MILLIS);
        assertEquals("appId=GAME_APP_ID_STUB&oaid=&type=1&event=3", reports.next());
        assertOpenedMain(splash);
    }

    @Test
    public void failedLoadOpensMain() {
        SplashActivity splash = launch("SPLASH_POS_ID").get();
        idle();
        assertOpenedMain(splash);
    }

    @Test
    public void holdsBackAndHomeAndOpensMainOnReturnAfterStop() {
        ActivityController<SplashActivity> controller = launch("887");
        SplashActivity splash = controller.get();
        // onKeyDown returns true for Back and for Home, which consumes both keys, and nothing is
        // opened.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // On resume after a full stop and restart, the splash opens main.
        controller.pause().stop().restart().start().resume();
        assertOpenedMain(splash);
    }
}
