package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: what a shown full-screen video reports. */
public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
