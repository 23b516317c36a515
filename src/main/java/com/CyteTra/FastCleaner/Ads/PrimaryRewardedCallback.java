package com.CyteTra.FastCleaner.Ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.m;

/**
 * Callback for the first rewarded load. Failure clears the field and retries once; success stores
 * the ad and attaches PrimaryDismissListener.
 */
class PrimaryRewardedCallback extends com.google.android.gms.ads.c0.b_2 {
    final AdManager adManager;
    final Context context;

    PrimaryRewardedCallback(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void a(m loadAdError) {
        Log.i("ContentValues", loadAdError.c());
        adManager.primaryRewardedAd = null;
        adManager.reloadPrimaryRewarded();
    }

    @Override
    public void b(com.google.android.gms.ads.c0.a_2 ad) {
        adManager.primaryRewardedAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        adManager.primaryRewardedAd.b(new PrimaryDismissListener(this));
    }
}
