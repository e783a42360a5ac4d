/*
 * Holds the rate dialog texts, the splash duration and the ad switches. The two ad flags are
 * non-final statics defaulting to false, so ads stay off unless code sets them at runtime.
 */
package com.bradator.manager;

/**
 * Contains configuration constants.
 */
public class Configuration {
    public static final String RATE_ANSWER_YES = "Yes";
    public static final String RATE_ANSWER_NO = "No";
    public static final String RATE_ANSWER_LATER = "Remind me later";
    public static final String RATE_TITLE = "Rate *****!";
    public static final String RATE_MSG = "Like this app?\nRate us 5* NOW!";
    public static final int SPLASH_DURATION = 2500;

    public static boolean SHOW_BANNERADS;
    public static boolean SHOW_INTERSTITIALS;
    /**
     * An interstitial loads with a chance of 1 in this value, so 2 gives 50%. The value must be at
     * least 1.
     */
    public static int INTERSTITIALS_PROBABILITY = 2; // higher value lowers probability
}
