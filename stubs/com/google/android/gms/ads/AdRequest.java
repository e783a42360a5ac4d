/*
 * Stand-in for the ad SDK, which no registry here serves: there is no ad network, so no ad is
 * fetched or shown. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
