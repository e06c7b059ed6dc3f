package com.bytedance.msdk.adapter.pangle;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: the network's own app and ad unit ids, which the stand-in network needs not. */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
    }
}
