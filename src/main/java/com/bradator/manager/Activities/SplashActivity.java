/*
 * Shows the splash layout with its logo sized for the screen. After Configuration.SPLASH_DURATION
 * milliseconds it flags the menu as reached from the splash, starts the menu with a zoom
 * transition and finishes itself.
 */
package com.bradator.manager.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.bradator.manager.Configuration;
import com.bradator.manager.R;
import com.bradator.manager.Utilities.Dimen;
import com.bradator.manager.Utilities.ScreenOrientation;

/**
 * The launcher: shows the logo, then hands over to the menu, which asks for the master password.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Screen orientation and pixel density adaption
        ScreenOrientation.adapt(this, this);
        // The logo stays square: both sides take the one size from Dimen.splashSize.
        ViewGroup.LayoutParams params = findViewById(R.id.splash_logo).getLayoutParams();
        params.height = params.width = Dimen.splashSize(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before the menu starts because the menu reads this static on creation to
                // decide whether to ask for the master password.
                MenuActivity.comesFromSplash = true;
                startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                // Finishing takes the splash off the back stack, so back from the menu cannot
                // return to it.
                finish();
            }
        }, Configuration.SPLASH_DURATION);
    }
}
