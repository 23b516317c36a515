/*
 * Holds the ad settings as static fields shared by every screen, one per stored column, so the
 * values stay the same across activities without being passed around. The strings are null until
 * something assigns them. The skip counter and the parsed count are the only numbers here.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.Context;

/**
 * The ad config that Splash fills from the stored rows or the config server, and AdManager reads.
 */
public class AdConfig {
    /**
     * These are the camel-case forms of AdsDatabase.COLUMNS, in the same order; SplashTest checks
     * that field i receives column i of the newest stored row.
     */
    public static String admobBanner, admobInter, admobBanner1, admobInter1, admobIntervid, admobNative,
            admobReward, fbBanner, fbInter, fbBanner1, fbInter1, fbReward, fbNative, fbNativebanner, webLink,
            startapp, isupdate, console, loadersec, admobInter2, admobInter3, admobInter4, admobBanner2,
            admobBanner3, admobBanner4, admobNative1, admobNative2, admobNative3, admobNative4, fbInter2,
            fbInter3, fbInter4, fbBanner2, fbBanner3, fbBanner4, fbNative1, fbNative2, fbNative3, fbNative4,
            admobCount, fbCount, showAds, admobOpen, admobIntervid1, admobReward1, fbIntervid1,
            fbNativebanner1, fbReward1, link, link1;

    /** The ad skip counter: while above 0, a new AdManager only counts it down. */
    public static int fbCountValue;

    public static Context context;

    /** fbCount as a number; an empty or non-numeric count skips no ads. */
    static int fbCountOrZero() {
        try {
            // A null fbCount also makes parseInt throw NumberFormatException, so it gives 0 as
            // well; "2" gives 2, while "" or "x" gives 0.
            return Integer.parseInt(fbCount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
