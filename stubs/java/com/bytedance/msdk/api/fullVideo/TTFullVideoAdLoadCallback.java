package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: the result of a full-screen video load. */
public interface TTFullVideoAdLoadCallback {
    void onFullVideoAdLoad();

    void onFullVideoLoadFail(AdError adError);

    void onFullVideoCached();
}
