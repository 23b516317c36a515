package com.CyteTra.FastCleaner.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Loads two rewarded ads and a chain of three interstitials, then shows whichever is ready in
 * showAd. Every dismissal resets the shared skip counter and starts the intent saved by the latest
 * showAd call.
 */
public class AdManager {
    private final Context context;
    Intent pendingIntent;
    RewardedAd primaryRewardedAd;
    RewardedAd secondaryRewardedAd;

    InterstitialAd fbAdPrimary;
    InterstitialAd fbAdBackup;
    InterstitialAd fbAdTertiary;


    public AdManager(Context context) {//constructor
       this.context = context;
       // A nonzero counter means this instance loads nothing and only counts down, so showAd on it
       // finds no ad and starts the intent at once. Example: with fbCount "2", after a
       // dismissal the next two instances skip loading and the third loads again.
       if(AdConfig.fbCountValue == 0)
       {//if ad skip counter is 0 then load ads
       loadPrimaryRewarded(context);
       loadSecondaryRewarded(context);
       loadFbPrimary(context);
       }
       else
       {
       AdConfig.fbCountValue--;
       }
    }

    KProgressHUD progressHud;

    /**
     * On failure PrimaryRewardedCallback retries once through reloadPrimaryRewarded, whose own
     * failure only clears the field.
     */
    private void loadPrimaryRewarded(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdConfig.admobReward, adRequest, new PrimaryRewardedCallback(this, context));
    }

    private void loadSecondaryRewarded(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdConfig.admobReward1, adRequest, new SecondaryRewardedCallback(this, context));
    }

    /**
     * Error fallback chain: primary's onError creates the backup, backup's onError creates the
     * tertiary, and tertiary's only logs.
     */
    private void loadFbPrimary(Context context) {
        fbAdPrimary = new InterstitialAd(context, AdConfig.fbInter);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {//Ad was dismissed
                AdConfig.fbCountValue = AdConfig.fbCountOrZero();//reset the Ad skip counter
                Log.e("ContentValues", "Interstitial ad dismissed.");
                // The same instance is loaded again, so fbAdPrimary stays non-null and showAd
                // checks it first next time.
                fbAdPrimary.loadAd();//reload the ad
                // pendingIntent holds whatever the latest showAd stored; null means only the ad
                // closes.
                if (pendingIntent != null) {//if there was an intent
                    context.startActivity(pendingIntent);//start it
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Until this runs fbAdBackup stays null, so showAd skips it.
                loadFbBackup(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = fbAdPrimary.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();

        fbAdPrimary.loadAd(interstitialLoadAdConfig);
    }
    private void loadFbBackup(Context context) {
        fbAdBackup = new InterstitialAd(context, AdConfig.fbInter1);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {//Ad was dismissed
                AdConfig.fbCountValue = AdConfig.fbCountOrZero();//reset the Ad skip counter
                Log.e("ContentValues", "Interstitial ad dismissed.");
                fbAdBackup.loadAd();//reload the ad
                if (pendingIntent != null) {//if there was an intent
                    context.startActivity(pendingIntent);//start it
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
                loadFbTertiary(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = fbAdBackup.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();

        fbAdBackup.loadAd(interstitialLoadAdConfig);
    }
    private void loadFbTertiary(Context context) {
        fbAdTertiary = new InterstitialAd(context, AdConfig.fbInter2);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {//Ad was dismissed
                AdConfig.fbCountValue = AdConfig.fbCountOrZero();//reset the Ad skip counter
                Log.e("ContentValues", "Interstitial ad dismissed.");
                fbAdTertiary.loadAd();//reload the ad
                if (pendingIntent != null) {//if there was an intent
                    context.startActivity(pendingIntent);//start it
                }
            }

            // Last link of the chain: nothing further is loaded, so fbAdTertiary stays unloaded
            // and showAd falls through to the rewarded ads.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = fbAdTertiary.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();

        fbAdTertiary.loadAd(interstitialLoadAdConfig);
    }

    /**
     * Unlike PrimaryRewardedCallback this load does not retry; a failure only clears
     * primaryRewardedAd, which showAd then treats as not ready. Each dismissal calls this again,
     * so a new ad is requested after every showing.
     */
    final void reloadPrimaryRewarded() { //reloads the primary rewarded ad
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdConfig.admobReward, adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                primaryRewardedAd = null;

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                primaryRewardedAd = ad;
                Log.i("ContentValues", "onAdLoaded");
                primaryRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() { //when ad is dismissed
                        AdConfig.fbCountValue = AdConfig.fbCountOrZero();//reset the Ad skip counter
                        reloadPrimaryRewarded();//reload the ad
                        if (pendingIntent != null) {//if there was an intent
                            context.startActivity(pendingIntent);//start it
                        }
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        primaryRewardedAd = null;//a shown ad can't be shown again
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Same as reloadPrimaryRewarded for the secondary unit: no retry on failure, reload on every
     * dismissal.
     */
    final void reloadSecondaryRewarded() { //reloads the secondary rewarded ad
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdConfig.admobReward1, adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                secondaryRewardedAd = null;

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                secondaryRewardedAd = ad;
                Log.i("ContentValues", "onAdLoaded");
                secondaryRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdConfig.fbCountValue = AdConfig.fbCountOrZero();//reset the Ad skip counter
                        reloadSecondaryRewarded();
                        if (pendingIntent != null) {
                            context.startActivity(pendingIntent);
                        }
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        secondaryRewardedAd = null;//a shown ad can't be shown again
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }


    /**
     * Preconditions: context must be an Activity, or the cast below throws ClassCastException even
     * when no rewarded ad is shown; and the caller's thread needs a Looper, since new Handler()
     * binds to it.
     */
    public void showAd(Intent intent) {

        if (intent != null) {//if there is an intent to be done after ad is viewed
            // addFlags changes the caller's own Intent object, so the flag remains on it after
            // this call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//start it outside the current activity
        }
        // Overwritten on every call, null included, so a dismissal always starts the intent of the
        // latest call.
        pendingIntent = intent;
        final Activity activity = (Activity) context;
        //start progress dialog
        final KProgressHUD hud = KProgressHUD.create(context);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Loading Ad..");
        hud.setMaxProgress(100);
        hud.show();
        progressHud = hud;

            // Interstitials are tried before rewarded ads, primary before backup before tertiary;
            // only the first ready one is shown.
            if (fbAdPrimary != null && fbAdPrimary.isAdLoaded())//if primary ad is loaded and available
            {
                // The ad is shown 1000 ms later; isAdLoaded is not checked again at that point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hud.dismiss();//stop showing loading popup
                        fbAdPrimary.show();

                    }
                }, 1000);
            }
            else if (fbAdBackup != null && fbAdBackup.isAdLoaded())//if backup ad is loaded and available
            {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hud.dismiss();
                        fbAdBackup.show();

                    }
                }, 1000);
            }
            else if (fbAdTertiary != null && fbAdTertiary.isAdLoaded())//if tertiary ad is loaded and available
            {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hud.dismiss();
                        fbAdTertiary.show();

                    }
                }, 1000);
            }
        else if (primaryRewardedAd == null && secondaryRewardedAd == null) {//if ad is not ready
            if (intent != null) {
                progressHud.dismiss();//stop showing loading popup
                context.startActivity(intent);//start the intent without showing an ad
            } else {
                progressHud.dismiss();
            }


        } else if (primaryRewardedAd != null) {//if primary ad is loaded and available
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();//stop showing loading popup
                    primaryRewardedAd.show(activity);
                }
            }, 1000);

        } else if (secondaryRewardedAd != null) {//if backup ad is loaded and available
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();
                    secondaryRewardedAd.show(activity);

                }
            }, 1000);
        }


    }
}
