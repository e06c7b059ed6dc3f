package org.garlebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.garlebex.player.PlayerMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.FutureTask;

/** What the tests share: the app's start, the main looper and the log. */
public class AppTests {

    /** Starts the main activity as SplashActivity does, and lets the ad SDK load its config. */
    public static PlayerMainActivity startMain() {
        PlayerMainActivity main = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs call on a thread of its own, as the game calls the plug-in, and rethrows what it throws. */
    public static void onGameThread(Runnable call) throws Exception {
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
    }

    /** @return whether a line under tag starts with message */
    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }
}
