/*
 * Handles the full-screen events of the secondary rewarded ad from the constructor's first load:
 * dismissal resets the shared skip counter, reloads, and starts the intent that showAd stored;
 * showing empties the slot.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

class SecondaryDismissListener extends FullScreenContentCallback {
    final SecondaryRewardedCallback callback;

    SecondaryDismissListener(SecondaryRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdConfig.fbCountValue = AdConfig.fbCountOrZero();
        // The new load uses an inline callback rather than this class, so later dismissals run
        // that callback's copy of these steps.
        callback.adManager.reloadSecondaryRewarded();
        Intent intent = callback.adManager.pendingIntent;
        if (intent != null) {
            callback.context.startActivity(intent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        callback.adManager.secondaryRewardedAd = null;//a shown ad can't be shown again
        Log.d("TAG", "The ad was shown.");
    }
}
