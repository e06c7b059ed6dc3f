/*
 * Drives banner loading through GMSMediaManager and LayoutBannerLoader and inspects the views that
 * result: the box's child count, its size and the root's gravity. Loads are called from a separate
 * thread, as the game calls them. idle() then runs the posted UI work before each check.
 */
package org.garlebex.gms.media;

import static org.garlebex.AppTests.idle;
import static org.garlebex.AppTests.onGameThread;
import static org.garlebex.AppTests.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.garlebex.player.PlayerMainActivity;
import org.garlebex.util.ResourceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Walks from content to its first child, the LinearLayout root, and then to that root's first
     * child, the RelativeLayout box. A different layout shape throws a ClassCastException here.
     */
    private static RelativeLayout bannerBox(Activity host) {
        ViewGroup content = host.findViewById(android.R.id.content);
        return (RelativeLayout) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Uses the same rounding as LayoutBannerLoader.dip2px. At density 2, 335 dp gives (int) 670.5
     * = 670.
     */
    private static int px(Activity host, int dp) {
        return (int) (host.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    @Test
    public void loadsIntoItsBoxAtBottomOrTopAndHides() throws Exception {
        Constants.BANNER_POSITION_ID = "1001";
        // Loaded before the SDK's config, from the game's thread: the load waits for the config callback.
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        onGameThread(() -> GMSMediaManager.loadBanner(false));
        // idle delivers the config callback and runs the load that it triggers.
        idle();
        RelativeLayout box = bannerBox(main);
        LinearLayout root = (LinearLayout) box.getParent();
        assertEquals(1, box.getChildCount());
        // Sizes are compared in pixels through px, so the check holds at any screen density.
        assertEquals(px(main, 335), box.getLayoutParams().width);
        assertEquals(px(main, 60), box.getLayoutParams().height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, root.getGravity());

        // After the no-argument load the box still has one child, so the old banner was replaced,
        // not stacked. The root's gravity changes to TOP.
        GMSMediaManager.loadBanner();
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, root.getGravity());

        GMSMediaManager.hideBanner();
        idle();
        // hideBanner must empty the box fetched before the loads.
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void failedLoadLeavesTheBoxEmpty() {
        // With this id the load is expected to fail and leave the box empty.
        Constants.BANNER_POSITION_ID = "BANNER_POS_ID";
        PlayerMainActivity main = startMain();
        GMSMediaManager.loadBanner();
        idle();
        assertEquals(0, bannerBox(main).getChildCount());
    }

    @Test
    public void layoutBannerGoesIntoItsContainerAndHideRemovesTheLayout() throws Exception {
        Constants.BANNER_POSITION_ID = "1001";
        PlayerMainActivity main = startMain();
        LayoutBannerLoader loader = new LayoutBannerLoader();
        loader.init(main);
        // load posts its hide, inflate and request steps to the UI thread, and idle then runs them
        // in that order.
        onGameThread(() -> loader.load(false));
        idle();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        RelativeLayout container = decor.findViewById(ResourceUtils.getResourceId("banner_container"));
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((LinearLayout) container.getParent()).getGravity());

        loader.hide();
        idle();
        // hide detaches the whole root from the decor view, so a lookup by its id returns null.
        assertNull(decor.findViewById(ResourceUtils.getResourceId("banner_container_root")));
    }
}
