// Stand-in for the StartApp SDK's ads, which can't be had here: it keeps what it is told.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    public static boolean splashDisabled;
    public static boolean autoInterstitialDisabled;

    /**
     * Only sets a flag, which the tests read.
     */
    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }
}
