/*
 * Receives the result of the first primary rewarded load that the AdManager constructor starts,
 * and stores the ad in the manager's slot or clears it.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class PrimaryRewardedCallback extends RewardedAdLoadCallback {
    final AdManager adManager;
    final Context context;

    PrimaryRewardedCallback(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        adManager.primaryRewardedAd = null;
        // Only one retry happens: the load started here uses an inline callback whose failure just
        // clears the slot, so failures do not loop.
        adManager.reloadPrimaryRewarded();
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        adManager.primaryRewardedAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        adManager.primaryRewardedAd.setFullScreenContentCallback(new PrimaryDismissListener(this));
    }
}
