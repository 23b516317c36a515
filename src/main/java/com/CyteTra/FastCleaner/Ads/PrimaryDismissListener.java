package com.CyteTra.FastCleaner.Ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.l;

class PrimaryDismissListener extends l {
    final PrimaryRewardedCallback callback;

    PrimaryDismissListener(PrimaryRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b() {
        // The counter is reset before the reload and the intent, so a NumberFormatException from
        // fbCount stops both.
        AdConfig.fbCountValue = Integer.parseInt(AdConfig.fbCount);
        callback.adManager.reloadPrimaryRewarded();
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
