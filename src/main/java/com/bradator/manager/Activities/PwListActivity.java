/*
 * Shows the stored passwords from Storage.getList, sorted into natural order, in a ListView
 * through CustomAdapter. Buttons lead back to the menu or on to AddPwActivity, and the back key
 * also starts a new menu. It uses the same Configuration-driven banner ad and random interstitial
 * as the menu.
 */
package com.bradator.manager.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradator.manager.Configuration;
import com.bradator.manager.R;
import com.bradator.manager.Utilities.CustomAdapter;
import com.bradator.manager.Utilities.ScreenOrientation;
import com.bradator.manager.Utilities.Storage;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shows the password list of stored password
 */

public class PwListActivity extends Activity {
    private String TAG = PwListActivity.class.getSimpleName();

    /** Interstitial ad object */
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwlist);

        //Screen orientation and pixel density adaption
        ScreenOrientation.adapt(this, this);

        //Set up click listeners
        findViewById(R.id.saved_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PwListActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        // Collections.sort sorts in place by natural order. The list must therefore be modifiable
        // and its elements mutually Comparable, otherwise the sort throws.
        List pwList = Storage.getList(this);
        Collections.sort(pwList);
        ListView list = (ListView) findViewById(R.id.saved_list);
        // The adapter is built after sorting, so the rows appear in sorted order.
        ListAdapter adapter = new CustomAdapter(this, pwList);
        list.setAdapter(adapter);

        findViewById(R.id.saved_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a save, AddPwActivity starts a new list screen, which reads storage again
                // and shows the new entry.
                startActivity(new Intent(PwListActivity.this, AddPwActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        // Banner ads only if enabled in the configuration
        if (Configuration.SHOW_BANNERADS) {
            // Look up the AdView as a resource and load a request
            mAdView = (AdView) findViewById(R.id.adView_list);
            // The banner ad loads only when SHOW_BANNERADS is true, and the view is looked up here
            // in this screen's layout.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // With the default probability of 2, about every second creation of this screen starts
        // loading an interstitial.
        if (shouldShowAd()) {
            //Start loading the interstitial in the background
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it has loaded.
                    showInterstitial();
                }
            });
        }

    }

    private void showInterstitial() {
        // The isLoaded check keeps show from being called before the load finishes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private boolean shouldShowAd() {
        if (Configuration.SHOW_INTERSTITIALS){
            // This gives a chance of 1 in INTERSTITIALS_PROBABILITY, and a value of 0 or less
            // throws.
            return new Random().nextInt(Configuration.INTERSTITIALS_PROBABILITY) == 0;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // The back key starts a new MenuActivity instead of returning through the back stack.
        startActivity(new Intent(this, MenuActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
