package com.bytedance.msdk.api;

/** Stand-in for the mediation ad SDK (stubs/), not the SDK itself: a load or show error; the stand-in network's own code and message are the same. */
public class AdError {
    public final int code;
    public final String message;
    public final int thirdSdkErrorCode;
    public final String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }
}
