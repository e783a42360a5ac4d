/*
 * Checks that ads follow the Configuration switches. With them off, the menu loads no banner and
 * shows no interstitial. With them on and the interstitial probability at 1, the menu and the list
 * each load one banner, and each shows one interstitial once its pending load has run on the main
 * looper. Robolectric shadows replace the ad classes' loadAd and show with counters.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;

import com.bradator.manager.Configuration;
import com.bradator.manager.ScreenTest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@Config(shadows = {AdsTest.CountedBanner.class, AdsTest.CountedInterstitial.class})
public class AdsTest extends ScreenTest {
    // Static because Robolectric creates the shadow instances, so the test can only reach the
    // counts this way; the test zeroes them before it starts.
    static int bannersLoaded;
    static int interstitialsShown;

    @Implements(AdView.class)
    public static class CountedBanner extends ShadowView {
        @Implementation
        protected void loadAd(AdRequest request) {
            bannersLoaded++;
        }
    }

    @Implements(InterstitialAd.class)
    public static class CountedInterstitial {
        @Implementation
        protected void show() {
            interstitialsShown++;
        }
    }

    // Configuration fields are static and outlive the test, so ads are switched back off for the
    // tests that follow.
    @After
    public void adsOff() {
        Configuration.SHOW_BANNERADS = false;
        Configuration.SHOW_INTERSTITIALS = false;
        Configuration.INTERSTITIALS_PROBABILITY = 2;
    }

    @Test
    public void menuAndListLoadBannerAndShowInterstitialOnceLoaded() {
        bannersLoaded = 0;
        interstitialsShown = 0;
        start(MenuActivity.class);
        assertEquals(0, bannersLoaded + interstitialsShown);

        Configuration.SHOW_BANNERADS = true;
        Configuration.SHOW_INTERSTITIALS = true;
        Configuration.INTERSTITIALS_PROBABILITY = 1;
        start(MenuActivity.class);
        start(PwListActivity.class);
        assertEquals(2, bannersLoaded);
        // Interstitial loading finishes in a task posted to the main looper, so the shown count
        // rises only after the looper runs.
        idle();
        assertEquals(2, interstitialsShown);
    }
}
