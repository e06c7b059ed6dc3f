package com.bytedance.msdk.api;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: video options, which the stand-in's plain ads have no use for. */
public class TTVideoOption {

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
