/*
 * Main menu screen that sizes its buttons, sets up the rate prompt, and routes to password
 * generation, the saved list or settings. When the static flag marks an arrival from the splash
 * screen, it runs MasterPassword.onStart and then clears the flag, so later creations skip that
 * step. Depending on Configuration flags, it loads a banner ad and, by random chance, an
 * interstitial that is shown as soon as loading finishes. The back key exits through
 * IntentUtils.exit only on a second press within two seconds.
 */
package com.bradator.manager.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradator.manager.Configuration;
import com.bradator.manager.R;
import com.bradator.manager.Utilities.Dimen;
import com.bradator.manager.Utilities.IntentUtils;
import com.bradator.manager.Utilities.MasterPassword;
import com.bradator.manager.Utilities.Rate;
import com.bradator.manager.Utilities.ScreenOrientation;

import java.util.Random;

/**
 * The main page for the application where the user can
 * generate a new password
 * or
 * view stored passwords
 * also a settings page can be visited
 */
public class MenuActivity extends Activity {
    /**
     * This is static so it can be set before the activity exists. onCreate reads it and then
     * resets it to false.
     */
    public static boolean comesFromSplash = false;
    private String TAG = MenuActivity.class.getSimpleName();
    /**
     * True only during the two-second window after the first back press.
     */
    private boolean backPressed = false;

    /** Interstitial ad object */
    InterstitialAd mInterstitialAd;
    /**
     * Assigned only when banner ads are enabled.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        ScreenOrientation.adapt(this, this);

        // MasterPassword handling when coming from the splash screen
        if (comesFromSplash) {
            // Runs before the rest of the screen setup, and only when comesFromSplash is true.
            MasterPassword.onStart(this);
        }

        //Adjusting button sizes
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.main_settings).getLayoutParams();
        // getLayoutParams returns the view's own params object, so changing it and calling
        // requestLayout resizes the view. The settings button is made square.
        params.height = Dimen.settingsBtnSize(this);
        params.width = Dimen.settingsBtnSize(this);
        findViewById(R.id.main_settings).requestLayout();
        // The two menu buttons get only a new height, and their width stays as laid out.
        params = (RelativeLayout.LayoutParams) findViewById(R.id.main_newpw).getLayoutParams();
        params.height = Dimen.menuBtnsSize(this);
        findViewById(R.id.main_newpw).requestLayout();
        params = (RelativeLayout.LayoutParams) findViewById(R.id.main_viewsaved).getLayoutParams();
        params.height = Dimen.menuBtnsSize(this);
        findViewById(R.id.main_viewsaved).requestLayout();

        /**
         * CONFIG OF THE RATE FUNCTION
         */
        Rate.configure(5);
        // configure(5) is called first, so onStart runs with that value. The app's private
        // preferences, named after the package, and the dialog texts from Configuration are passed
        // in.
        Rate.onStart(this,
                getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),
                Configuration.RATE_TITLE,
                Configuration.RATE_MSG,
                Configuration.RATE_ANSWER_YES,
                Configuration.RATE_ANSWER_LATER,
                Configuration.RATE_ANSWER_NO);

        //Set up click listeners - event wiring
        //Binds the right actions to the right view elements
        findViewById(R.id.main_newpw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every screen change starts a new activity and applies the same zoom animation
                // right after it.
                startActivity(new Intent(MenuActivity.this, GenerateActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        findViewById(R.id.main_viewsaved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, PwListActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        // The flag is cleared after use, so a menu created later by another screen's back
        // navigation does not run MasterPassword.onStart again.
        comesFromSplash = false;

        // Banner ads only if enabled in the configuration
        if (Configuration.SHOW_BANNERADS) {
            // Look up the AdView as a resource and load a request
            mAdView = (AdView) findViewById(R.id.adView_menu);
            // The banner ad is requested only when SHOW_BANNERADS is true.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // When the random check fails, mInterstitialAd stays null, and no listener ever calls
        // showInterstitial.
        if (shouldShowAd()) {
            //Start loading the interstitial in the background
            mInterstitialAd = new InterstitialAd(this);
            // The ad unit id comes from a string resource.
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The interstitial appears as soon as its load completes, whenever that
                    // happens while the user is on this screen.
                    showInterstitial();
                }
            });
        }

    }

    private void showInterstitial() {
        // This check keeps show from being called on an ad that has not finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private boolean shouldShowAd() {
        if (Configuration.SHOW_INTERSTITIALS){
            // nextInt(n) returns 0 to n-1, so the chance is 1 in n. With the default 2 the chance
            // is 50%, and with 4 it is 25%. A value of 0 or less makes nextInt throw
            // IllegalArgumentException.
            return new Random().nextInt(Configuration.INTERSTITIALS_PROBABILITY) == 0;
        }
        // With interstitials disabled, no random number is drawn.
        return false;
    }


    //Called from button in layout
    public void goToSettings(View view) {
        // This is the target of the layout's onClick, so it must stay public and take a View.
        startActivity(new Intent(MenuActivity.this, SettingsActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window leaves the app.
        if (backPressed) {
            IntentUtils.exit(this);
        } else {
            // The first press only arms the flag and shows a hint.
            backPressed = true;
            Toast.makeText(this, "Press back again to leave", Toast.LENGTH_SHORT).show();
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler was created on the UI thread, so this reset runs there 2000 ms
                    // later and closes the window.
                    backPressed = false;
                }
            }, 2000);
        }
    }

}
