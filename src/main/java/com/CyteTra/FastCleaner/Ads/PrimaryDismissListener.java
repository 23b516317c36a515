/*
 * Handles the full-screen events of the primary rewarded ad from the constructor's first load:
 * dismissal resets the shared skip counter, reloads, and starts the intent that showAd stored;
 * showing empties the slot.
 */
package com.CyteTra.FastCleaner.Ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

class PrimaryDismissListener extends FullScreenContentCallback {
    final PrimaryRewardedCallback callback;

    PrimaryDismissListener(PrimaryRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdConfig.fbCountValue = AdConfig.fbCountOrZero();
        // The new load uses an inline callback rather than this class, so later dismissals run
        // that callback's copy of these steps.
        callback.adManager.reloadPrimaryRewarded();
        Intent intent = callback.adManager.pendingIntent;
        if (intent != null) {
            callback.context.startActivity(intent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        callback.adManager.primaryRewardedAd = null;//a shown ad can't be shown again
        Log.d("TAG", "The ad was shown.");
    }
}
