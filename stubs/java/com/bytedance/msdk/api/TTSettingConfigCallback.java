package com.bytedance.msdk.api;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: told once the mediation config has loaded. */
public interface TTSettingConfigCallback {
    void configLoad();
}
