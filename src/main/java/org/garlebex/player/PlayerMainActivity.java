package org.garlebex.player;

import android.app.Activity;
import android.os.Bundle;

import org.garlebex.gms.media.GMSMediaManager;

/**
 * The game's main activity, opened by SplashActivity. It starts the ad plug-in as the game does.
 */
public class PlayerMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMSMediaManager.initContext(getApplicationContext());
        GMSMediaManager.initLoader(this);
    }
}
