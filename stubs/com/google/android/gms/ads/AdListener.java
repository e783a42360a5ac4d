/*
 * Stand-in for the ad SDK, which no registry here serves: there is no ad network, so no ad is
 * fetched or shown. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

/** Told when an ad has loaded; the app overrides what it needs. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
