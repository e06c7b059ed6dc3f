package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the mediation ad SDK (stubs/), not the SDK itself: the part its ad classes share. An ad unit id of digits
 * alone is filled by the stand-in network; any other id fails to load. Loads and plays call back
 * on the main looper.
 */
public abstract class StubAd {
    public static final String TAG = "MSDK_STUB";
    /** Platform id and name of the stand-in network. */
    public static final int NETWORK_ID = 100;
    public static final String NETWORK_NAME = "stub";

    protected final Context context;
    protected final String adUnitId;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> loadInfos = new ArrayList<>();
    private AdSlot adSlot;
    private boolean filled;
    private boolean ready;

    protected StubAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Loads on the main looper: onFill runs for an id of digits, onFail gets the error otherwise. */
    protected final void load(AdSlot slot, Runnable onFill, Consumer<AdError> onFail) {
        adSlot = slot;
        mainHandler.post(() -> {
            filled = adUnitId != null && adUnitId.matches("[0-9]+");
            ready = filled;
            loadInfos.add(NETWORK_NAME + " ad unit " + adUnitId + (filled ? ": filled" : ": no fill"));
            if (filled) {
                onFill.run();
            } else {
                onFail.accept(new AdError(1, "no ad for ad unit " + adUnitId));
            }
        });
    }

    /** Plays a ready ad once: the steps run in order on the main looper; otherwise onFail is told. */
    protected final void play(Consumer<AdError> onFail, Runnable... steps) {
        if (!ready) {
            onFail.accept(new AdError(2, "ad unit " + adUnitId + " is not ready"));
            return;
        }
        ready = false;
        Log.i(TAG, getClass().getSimpleName() + " plays ad unit " + adUnitId
                + ", orientation " + adSlot.getOrientation());
        mainHandler.post(() -> {
            for (Runnable step : steps) {
                step.run();
            }
        });
    }

    /** A plain coloured box with a word on it, in place of the ad's creative. */
    protected static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public int getAdNetworkPlatformId() {
        return filled ? NETWORK_ID : 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
