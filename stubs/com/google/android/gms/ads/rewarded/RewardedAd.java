// Stand-in for the AdMob SDK's rewarded ad: no ad service is reached. A load answers later on the
// main looper, with an ad for a non-empty unit id, else a load error; showing it shows a full-screen
// placeholder that names the unit.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private RewardedAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, final String unitId, AdRequest request,
                            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                } else {
                    loadCallback.onAdLoaded(new RewardedAd(unitId));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes no reward listener and grants no reward; the SDK's show needs an
     * OnUserEarnedRewardListener and calls it when the user earns the reward.
     */
    public void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(unitId).setPositiveButton("Close", null).create();
        if (callback != null) {
            dialog.setOnShowListener(d -> callback.onAdShowedFullScreenContent());
            dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        }
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
    }
}
