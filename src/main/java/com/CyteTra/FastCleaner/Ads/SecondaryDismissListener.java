package com.CyteTra.FastCleaner.Ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.l;

class SecondaryDismissListener extends l {
    final SecondaryRewardedCallback callback;

    SecondaryDismissListener(SecondaryRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b() {
        AdConfig.fbCountValue = AdConfig.fbCountOrZero();
        callback.adManager.reloadSecondaryRewarded();
        Intent intent = callback.adManager.pendingIntent;
        if (intent != null) {
            callback.context.startActivity(intent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void e() {
        callback.adManager.secondaryRewardedAd = null;//a shown ad can't be shown again
        Log.d("TAG", "The ad was shown.");
    }
}
