// Stand-in for the StartApp SDK, which can't be had here: it keeps what it is given and shows no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static boolean consent;
    public static long consentTime;
    public static boolean returnAdsEnabled;

    public static void setUserConsent(Context context, String appId, long time, boolean consent) {
        StartAppSDK.appId = appId;
        StartAppSDK.consentTime = time;
        StartAppSDK.consent = consent;
    }

    /**
     * Only stores its arguments; the SDK's init starts its ad service.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAdsEnabled = returnAdsEnabled;
    }
}
