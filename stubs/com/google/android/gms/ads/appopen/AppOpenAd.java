// Stand-in for the AdMob SDK's app-open ad: no ad service is reached. A load answers later on the
// main looper, with an ad for a non-empty unit id, else a load error; showing it shows a
// full-screen placeholder that names the unit.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String unitId;

    private AppOpenAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, final String unitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                } else {
                    callback.onAdLoaded(new AppOpenAd(unitId));
                }
            }
        });
    }

    /**
     * No full-screen content callback can be set, so closing this dialog is reported to no one;
     * the SDK's AppOpenAd reports dismissal through setFullScreenContentCallback.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(unitId).setPositiveButton("Close", null).show()
                .getWindow().setLayout(-1, -1);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
