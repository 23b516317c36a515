/*
 * Receives the result of the first secondary rewarded load that the AdManager constructor starts,
 * and stores the ad in the manager's slot or clears it.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class SecondaryRewardedCallback extends RewardedAdLoadCallback {
    final AdManager adManager;
    final Context context;

    SecondaryRewardedCallback(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        adManager.secondaryRewardedAd = null;
        // Only one retry happens: the load started here uses an inline callback whose failure just
        // clears the slot, so failures do not loop.
        adManager.reloadSecondaryRewarded();
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        adManager.secondaryRewardedAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        adManager.secondaryRewardedAd.setFullScreenContentCallback(new SecondaryDismissListener(this));
    }
}
