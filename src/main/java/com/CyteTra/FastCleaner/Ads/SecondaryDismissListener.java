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
        // The counter is reset before the reload and the intent, so a NumberFormatException from
        // fbCount stops both.
        AdConfig.fbCountValue = Integer.parseInt(AdConfig.fbCount);
        callback.adManager.reloadSecondaryRewarded();
        Intent intent = callback.adManager.pendingIntent;
        if (intent != null) {
            callback.context.startActivity(intent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void e() {
        Log.d("TAG", "The ad was shown.");
    }
}
