package org.garlebex.gms.media;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * Video options of the interstitial and full-screen video ads: muted, as VideoLoader's rewarded
 * video.
 */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0).build();
    }
}
