package org.garlebex.sharp;

import org.garlebex.data.DataUploader;

/**
 * Bridge between the game's C# side and the ad plug-in.
 */
public class ILBridge {

    /**
     * Set by the game; GMSMediaManager.canShowAD() and isForeground() read it.
     */
    private static int mediaFlag = 0;

    public static int getMediaFlag() {
        return mediaFlag;
    }

    public static void setMediaFlag(int flag) {
        mediaFlag = flag;
    }

    /**
     * @param adType DataUploader.AD_TYPE_*
     * @param event  DataUploader.AD_EVT_*
     */
    public static void dataUploadAd(int adType, int event) {
        DataUploader.uploadAd(adType, event);
    }
}
