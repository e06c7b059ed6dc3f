/*
 * Checks GMSMediaManager's static gates against ILBridge's media flag. The tests share static
 * state (isUnlimited, the flag and MEDIA_COUNT), so each test sets what it reads.
 */
package org.garlebex.gms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.garlebex.sharp.ILBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMSMediaManagerTest {

    @Test
    public void canShowADFollowsTheMediaFlagOnceUnlimitedIsCleared() {
        // While isUnlimited is false, flag 0 blocks ads and flag 2 allows them. Once isUnlimited
        // is true, flag 0 no longer blocks.
        GMSMediaManager.isUnlimited = false;
        ILBridge.setMediaFlag(0);
        assertFalse(GMSMediaManager.canShowAD());
        ILBridge.setMediaFlag(2);
        assertTrue(GMSMediaManager.canShowAD());
        GMSMediaManager.isUnlimited = true;
        ILBridge.setMediaFlag(0);
        assertTrue(GMSMediaManager.canShowAD());
    }

    private static int foregroundCount(int mediaFlag) {
        ILBridge.setMediaFlag(mediaFlag);
        int count = 0;
        // The result is counted over 200 calls because at some flags it varies from call to call.
        // The count tells "never" apart from "sometimes".
        for (int i = 0; i < 200; i++) {
            count += GMSMediaManager.isForeground() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void isForegroundNeverAtFlagZeroOrUnlistedSometimesAtThree() {
        assertEquals(0, foregroundCount(0));
        assertEquals(0, foregroundCount(9));
        int atThree = foregroundCount(3);
        // Flag 3 must give a mix: at least one true and at least one false in 200 calls.
        assertTrue(atThree > 0 && atThree < 200);
        // Resets the flag so that later tests don't inherit 3.
        ILBridge.setMediaFlag(0);
    }

    @Test
    public void loadNativeOnlySetsMediaCount() {
        GMSMediaManager.MEDIA_COUNT = 0;
        GMSMediaManager.loadNative();
        assertEquals(1, GMSMediaManager.MEDIA_COUNT);
    }
}
