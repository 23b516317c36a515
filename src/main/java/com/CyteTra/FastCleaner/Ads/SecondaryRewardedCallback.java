package com.CyteTra.FastCleaner.Ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.m;

/**
 * Callback for the first secondary load. Failure clears the field and retries once; success stores
 * the ad and attaches SecondaryDismissListener.
 */
class SecondaryRewardedCallback extends com.google.android.gms.ads.c0.b_2 {
    final AdManager adManager;
    final Context context;

    SecondaryRewardedCallback(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void a(m loadAdError) {
        Log.i("ContentValues", loadAdError.c());
        adManager.secondaryRewardedAd = null;
        adManager.reloadSecondaryRewarded();
    }

    @Override
    public void b(com.google.android.gms.ads.c0.a_2 ad) {
        adManager.secondaryRewardedAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        adManager.secondaryRewardedAd.b(new SecondaryDismissListener(this));
    }
}
