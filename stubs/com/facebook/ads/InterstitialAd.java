// Stand-in for the Facebook audience SDK's interstitial ad: no ad service is reached. A load
// answers later on the main looper, loaded for a non-empty unit id, else with an error; showing it
// shows a full-screen placeholder that names the unit.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String unitId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    listener.onError(InterstitialAd.this, new AdError("No ad unit id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(unitId).setPositiveButton("Close", null).create();
        // Only display and dismissal are reported here; onLoggingImpression and onAdClicked are
        // never called, whereas the SDK reports an impression when the ad shows.
        dialog.setOnShowListener(d -> listener.onInterstitialDisplayed(this));
        dialog.setOnDismissListener(d -> listener.onInterstitialDismissed(this));
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
    }

    /** The load config and its builder in one. */
    public class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
