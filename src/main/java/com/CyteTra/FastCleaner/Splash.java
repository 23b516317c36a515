/*
 * Shows a splash screen, fills the static AdConfig fields with ad settings, and then opens Main
 * after a 4000 ms delay. onCreate starts the StartApp SDK and sends a network request for the
 * settings. It then fills AdConfig from the stored rows straight away, so the response overwrites
 * those values when it arrives. A good response is also written to AdsDatabase. A failed one
 * starts a second request that saves nothing, and the stored copy is loaded again only if that
 * request fails too. Each parsed element whose show_ads is "yes" loads an app-open ad that is
 * shown over the splash, while the handler's navigation timer is posted in onResume and cleared on
 * pause, back press and destroy.
 */
package com.CyteTra.FastCleaner;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.CyteTra.FastCleaner.Ads.AdConfig;
import com.CyteTra.FastCleaner.Ads.AdsDatabase;
import com.CyteTra.FastCleaner.Ads.StringTranslator;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread where
     * startActivity and finish are allowed. It is the one handler shared by onResume, onPause,
     * onDestroy and onBackPressed. Passing null to removeCallbacksAndMessages drops every pending
     * runnable, not one in particular.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate before either loader runs, since both the fetch callbacks and
     * loadAdConfigFromDatabase dereference it.
     */
    AdsDatabase adsDatabase;
    /**
     * Holds the most recently loaded app-open ad; it stays null until onAdLoaded fires.
     */
    AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the splash, and clearing the handler afterwards stops the
        // pending runnable from opening Main once the user has left.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is recorded as granted with the current time as its timestamp, and this happens
        // before init, so the SDK starts with that consent already set.
        StartAppSDK.setUserConsent(this,"YOUR_STARTAPP_APP_ID",System.currentTimeMillis(),true);
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",false);
        // Turns off the SDK's own splash and automatic interstitials, leaving the timer posted in
        // onResume to end this splash.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_splash);

        // Must exist before the next two calls, because both of them reach adsDatabase.
        adsDatabase = new AdsDatabase(this);
        // The app-open ad loads with this context.
        AdConfig.context = this;

        // The request only gets queued here and the call returns at once. The database load on the
        // next line therefore always runs first, and a successful response later overwrites what
        // it set. On a first run with an empty table, AdConfig keeps its prior values until the
        // response arrives.
        fetchAndSaveAdConfig();
        loadAdConfigFromDatabase();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any navigation still pending so it does not fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the countdown; for example, while a full-screen ad covers the splash,
        // onResume posts a fresh 4000 ms delay once it closes, so navigation restarts from zero.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new 4000 ms delay; onPause has already removed any earlier one, so
        // only one is pending at a time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, Main.class));
                // Finishing the splash removes it from the back stack, so pressing back in Main
                // does not return here.
                finish();
            }
        },4000);

    }


    // Fallback fetch: fills the config without saving it; on failure the stored config is used
    private void fetchAdConfig(){

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // The package name is appended to the translated base string, so the request names this
        // app's package in its URL.
        String url = StringTranslator.translate("\u00c2\u00ce\u00ce\u00ca\u00cd\u00d6\u00d7\u00d7\u00bb\u00ca\u00ca\u00bd\u00cc\u00bf\u00bb\u00ce\u00c3\u00c9\u00c8\u00c3\u00c8\u00c0\u00c9\u00ce\u00bf\u00bd\u00c2\u00d8\u00bd\u00c9\u00c7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9") + getPackageName();
        // POST with no body parameters; everything the server receives is in the URL.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each call builds its own queue for a single request, so stopping it on the
                // response shuts down that queue's dispatcher threads.
                requestQueue.stop();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing "message" key or a non-array value throws JSONException, which
                    // sends control to the stored-config fallback.
                    JSONArray jsonArray = obj.getJSONArray("message");

                    for (int i = 0; i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Every key below is required. getString throws JSONException for a
                        // missing one, and any fields of the same element assigned before it keep
                        // their new values until the stored config overwrites them. Non-string
                        // JSON values such as numbers are coerced to their string form.
                        AdConfig.admobBanner = jsonObject.getString("admob_banner");
                        AdConfig.admobInter = jsonObject.getString("admob_inter");
                        AdConfig.admobBanner1 = jsonObject.getString("admob_banner1");
                        AdConfig.admobInter1 = jsonObject.getString("admob_inter1");
                        AdConfig.admobIntervid = jsonObject.getString("admob_intervid");
                        AdConfig.admobNative = jsonObject.getString("admob_native");
                        AdConfig.admobReward = jsonObject.getString("admob_reward");
                        AdConfig.fbBanner = jsonObject.getString("fb_banner");
                        AdConfig.fbInter = jsonObject.getString("fb_inter");
                        AdConfig.fbBanner1 = jsonObject.getString("fb_banner1");
                        AdConfig.fbInter1 = jsonObject.getString("fb_inter1");
                        AdConfig.fbReward = jsonObject.getString("fb_reward");
                        AdConfig.fbNative = jsonObject.getString("fb_native");
                        AdConfig.fbNativebanner = jsonObject.getString("fb_nativebanner");
                        AdConfig.webLink = jsonObject.getString("web_link");
                        AdConfig.startapp = jsonObject.getString("startapp");
                        AdConfig.isupdate = jsonObject.getString("isupdate");
                        AdConfig.console = jsonObject.getString("console");
                        AdConfig.loadersec = jsonObject.getString("loadersec");
                        AdConfig.admobInter2 = jsonObject.getString("admob_inter2");
                        AdConfig.admobInter3 = jsonObject.getString("admob_inter3");
                        AdConfig.admobInter4 = jsonObject.getString("admob_inter4");
                        AdConfig.admobBanner2 = jsonObject.getString("admob_banner2");
                        AdConfig.admobBanner3 = jsonObject.getString("admob_banner3");
                        AdConfig.admobBanner4 = jsonObject.getString("admob_banner4");
                        AdConfig.admobNative1 = jsonObject.getString("admob_native1");
                        AdConfig.admobNative2 = jsonObject.getString("admob_native2");
                        AdConfig.admobNative3 = jsonObject.getString("admob_native3");
                        AdConfig.admobNative4 = jsonObject.getString("admob_native4");
                        AdConfig.fbInter2 = jsonObject.getString("fb_inter2");
                        AdConfig.fbInter3 = jsonObject.getString("fb_inter3");
                        AdConfig.fbInter4 = jsonObject.getString("fb_inter4");
                        AdConfig.fbBanner2 = jsonObject.getString("fb_banner2");
                        AdConfig.fbBanner3 = jsonObject.getString("fb_banner3");
                        AdConfig.fbBanner4 = jsonObject.getString("fb_banner4");
                        AdConfig.fbNative1 = jsonObject.getString("fb_native1");
                        AdConfig.fbNative2 = jsonObject.getString("fb_native2");
                        AdConfig.fbNative3 = jsonObject.getString("fb_native3");
                        AdConfig.fbNative4 = jsonObject.getString("fb_native4");
                        AdConfig.admobCount = jsonObject.getString("admob_count");
                        AdConfig.fbCount = jsonObject.getString("fb_count");
                        AdConfig.showAds = jsonObject.getString("show_ads");
                        AdConfig.admobOpen = jsonObject.getString("admob_open");

                        AdConfig.admobIntervid1 = jsonObject.getString("admob_intervid1");
                        AdConfig.admobReward1 = jsonObject.getString("admob_reward1");

                        AdConfig.fbIntervid1 = jsonObject.getString("fb_intervid1");
                        AdConfig.fbNativebanner1 = jsonObject.getString("fb_nativebanner1");
                        AdConfig.fbReward1 = jsonObject.getString("fb_reward1");

                        AdConfig.link = jsonObject.getString("link");
                        AdConfig.link1 = jsonObject.getString("link1");

                        // For example, "3" yields 3, while "", " 3" or a value above
                        // Integer.MAX_VALUE such as "2147483648" throws NumberFormatException.
                        AdConfig.fbCountValue = Integer.parseInt(AdConfig.fbCount);

                        // The comparison is exact and case-sensitive, so "Yes" loads nothing.
                        // loadAppOpenAd runs once for every element whose show_ads is "yes", so a
                        // response with two such elements starts two loads.
                        if (AdConfig.showAds.equals("yes")){
                            loadAppOpenAd();
                        }
                    }

                }catch (JSONException | NumberFormatException e) {
                    // The stored config is loaded here only for malformed JSON or a non-numeric
                    // count. Network errors are handled separately below.
                    loadAdConfigFromDatabase();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network failures, timeouts and non-2xx statuses here. The queue
                // is stopped the same way as in the success path, and stored values replace
                // whatever AdConfig holds.
                requestQueue.stop();
                loadAdConfigFromDatabase();
                Log.d("Error=",String.valueOf(error));
            }
        });
        // Queued asynchronously; the listener or error listener is later called on the main
        // thread.
        requestQueue.add(request);
    }


    /**
     * Primary loader: on success it overwrites AdConfig and rewrites the stored rows. On any
     * failure it hands off to fetchAdConfig, which sends a second request to the same URL and
     * falls back to the database only if that second attempt also fails.
     */
    private void fetchAndSaveAdConfig() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Builds the same URL as fetchAdConfig, so both the first request and the fallback request
        // reach the same address.
        String url = StringTranslator.translate("\u00c2\u00ce\u00ce\u00ca\u00cd\u00d6\u00d7\u00d7\u00bb\u00ca\u00ca\u00bd\u00cc\u00bf\u00bb\u00ce\u00c3\u00c9\u00c8\u00c3\u00c8\u00c0\u00c9\u00ce\u00bf\u00bd\u00c2\u00d8\u00bd\u00c9\u00c7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9") + getPackageName();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopped before parsing, so the queue's threads end even if parsing throws.
                requestQueue.stop();
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("message");

                    // Each element overwrites every AdConfig field, so the last element's values
                    // remain in memory. Each element is also inserted as its own row; the stored
                    // rows are cleared only once the first element has been read whole, so a bad
                    // response keeps them. An empty array leaves the table and AdConfig unchanged.
                    for (int i = 0; i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        AdConfig.admobBanner = jsonObject.getString("admob_banner");
                        AdConfig.admobInter = jsonObject.getString("admob_inter");
                        AdConfig.admobBanner1 = jsonObject.getString("admob_banner1");
                        AdConfig.admobInter1 = jsonObject.getString("admob_inter1");
                        AdConfig.admobIntervid = jsonObject.getString("admob_intervid");
                        AdConfig.admobNative = jsonObject.getString("admob_native");
                        AdConfig.admobReward = jsonObject.getString("admob_reward");
                        AdConfig.fbBanner = jsonObject.getString("fb_banner");
                        AdConfig.fbInter = jsonObject.getString("fb_inter");
                        AdConfig.fbBanner1 = jsonObject.getString("fb_banner1");
                        AdConfig.fbInter1 = jsonObject.getString("fb_inter1");
                        AdConfig.fbReward = jsonObject.getString("fb_reward");
                        AdConfig.fbNative = jsonObject.getString("fb_native");
                        AdConfig.fbNativebanner = jsonObject.getString("fb_nativebanner");
                        AdConfig.webLink = jsonObject.getString("web_link");
                        AdConfig.startapp = jsonObject.getString("startapp");
                        AdConfig.isupdate = jsonObject.getString("isupdate");
                        AdConfig.console = jsonObject.getString("console");
                        AdConfig.loadersec = jsonObject.getString("loadersec");
                        AdConfig.admobInter2 = jsonObject.getString("admob_inter2");
                        AdConfig.admobInter3 = jsonObject.getString("admob_inter3");
                        AdConfig.admobInter4 = jsonObject.getString("admob_inter4");
                        AdConfig.admobBanner2 = jsonObject.getString("admob_banner2");
                        AdConfig.admobBanner3 = jsonObject.getString("admob_banner3");
                        AdConfig.admobBanner4 = jsonObject.getString("admob_banner4");
                        AdConfig.admobNative1 = jsonObject.getString("admob_native1");
                        AdConfig.admobNative2 = jsonObject.getString("admob_native2");
                        AdConfig.admobNative3 = jsonObject.getString("admob_native3");
                        AdConfig.admobNative4 = jsonObject.getString("admob_native4");
                        AdConfig.fbInter2 = jsonObject.getString("fb_inter2");
                        AdConfig.fbInter3 = jsonObject.getString("fb_inter3");
                        AdConfig.fbInter4 = jsonObject.getString("fb_inter4");
                        AdConfig.fbBanner2 = jsonObject.getString("fb_banner2");
                        AdConfig.fbBanner3 = jsonObject.getString("fb_banner3");
                        AdConfig.fbBanner4 = jsonObject.getString("fb_banner4");
                        AdConfig.fbNative1 = jsonObject.getString("fb_native1");
                        AdConfig.fbNative2 = jsonObject.getString("fb_native2");
                        AdConfig.fbNative3 = jsonObject.getString("fb_native3");
                        AdConfig.fbNative4 = jsonObject.getString("fb_native4");
                        AdConfig.admobCount = jsonObject.getString("admob_count");
                        AdConfig.fbCount = jsonObject.getString("fb_count");
                        AdConfig.showAds = jsonObject.getString("show_ads");
                        AdConfig.admobOpen = jsonObject.getString("admob_open");

                        AdConfig.admobIntervid1 = jsonObject.getString("admob_intervid1");
                        AdConfig.admobReward1 = jsonObject.getString("admob_reward1");

                        AdConfig.fbIntervid1 = jsonObject.getString("fb_intervid1");
                        AdConfig.fbNativebanner1 = jsonObject.getString("fb_nativebanner1");
                        AdConfig.fbReward1 = jsonObject.getString("fb_reward1");

                        AdConfig.link = jsonObject.getString("link");
                        AdConfig.link1 = jsonObject.getString("link1");

                        // For example, "3" becomes 3. A non-numeric fb_count throws
                        // NumberFormatException, which is handled like malformed JSON.
                        AdConfig.fbCountValue = Integer.parseInt(AdConfig.fbCount);

                        if (i == 0) {
                            adsDatabase.deleteAll();
                        }
                        // The argument order here must match the cursor indexes read back in
                        // loadAdConfigFromDatabase, admobBanner first at index 0 and link1 last at
                        // index 49; moving or adding a value in one place needs the same change in
                        // the other.
                        adsDatabase.insertData(AdConfig.admobBanner, AdConfig.admobInter, AdConfig.admobBanner1, AdConfig.admobInter1, AdConfig.admobIntervid, AdConfig.admobNative, AdConfig.admobReward, AdConfig.fbBanner, AdConfig.fbInter, AdConfig.fbBanner1, AdConfig.fbInter1, AdConfig.fbReward, AdConfig.fbNative, AdConfig.fbNativebanner, AdConfig.webLink, AdConfig.startapp, AdConfig.isupdate, AdConfig.console, AdConfig.loadersec, AdConfig.admobInter2, AdConfig.admobInter3, AdConfig.admobInter4, AdConfig.admobBanner2, AdConfig.admobBanner3, AdConfig.admobBanner4, AdConfig.admobNative1, AdConfig.admobNative2, AdConfig.admobNative3, AdConfig.admobNative4, AdConfig.fbInter2, AdConfig.fbInter3, AdConfig.fbInter4, AdConfig.fbBanner2, AdConfig.fbBanner3, AdConfig.fbBanner4, AdConfig.fbNative1, AdConfig.fbNative2, AdConfig.fbNative3, AdConfig.fbNative4, AdConfig.admobCount, AdConfig.fbCount, AdConfig.showAds, AdConfig.admobOpen, AdConfig.admobIntervid1, AdConfig.admobReward1, AdConfig.fbIntervid1, AdConfig.fbNativebanner1, AdConfig.fbReward1,AdConfig.link,AdConfig.link1);


                        // As in fetchAdConfig, the exact "yes" check can start one ad load per
                        // element.
                        if (AdConfig.showAds.equals("yes")){
                            loadAppOpenAd();
                        }
                    }

                }catch (JSONException | NumberFormatException e) {
                    // If an element after the first fails, the rows already inserted for earlier
                    // elements of this response stay in the table. The fallback request then
                    // overwrites AdConfig but saves nothing.
                    fetchAdConfig();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // A network failure here retries once through fetchAdConfig before the stored
                // config is used.
                fetchAdConfig();
                Log.d("Error=",String.valueOf(error));
            }
        });
        requestQueue.add(request);

    }




    /**
     * Each row overwrites all fifty AdConfig fields, so the last row the cursor returns wins. An
     * empty table leaves every field unchanged. It is called from onCreate and from both failure
     * branches of fetchAdConfig.
     */
    private void loadAdConfigFromDatabase() {
        // Load ad configurations from the local database
        Cursor cursor = adsDatabase.getAllData();

        while (cursor.moveToNext()){
            // The column indexes are positional, not looked up by name, so they depend on the
            // table's column order matching the insertData argument order.
            AdConfig.admobBanner= cursor.getString(0);
            AdConfig.admobInter= cursor.getString(1);
            AdConfig.admobBanner1= cursor.getString(2);
            AdConfig.admobInter1= cursor.getString(3);
            AdConfig.admobIntervid= cursor.getString(4);
            AdConfig.admobNative= cursor.getString(5);
            AdConfig.admobReward= cursor.getString(6);
            AdConfig.fbBanner= cursor.getString(7);
            AdConfig.fbInter= cursor.getString(8);
            AdConfig.fbBanner1= cursor.getString(9);
            AdConfig.fbInter1= cursor.getString(10);
            AdConfig.fbReward= cursor.getString(11);
            AdConfig.fbNative= cursor.getString(12);
            AdConfig.fbNativebanner= cursor.getString(13);
            AdConfig.webLink= cursor.getString(14);
            AdConfig.startapp= cursor.getString(15);
            AdConfig.isupdate= cursor.getString(16);
            AdConfig.console= cursor.getString(17);
            AdConfig.loadersec= cursor.getString(18);
            AdConfig.admobInter2= cursor.getString(19);
            AdConfig.admobInter3= cursor.getString(20);
            AdConfig.admobInter4= cursor.getString(21);
            AdConfig.admobBanner2= cursor.getString(22);
            AdConfig.admobBanner3= cursor.getString(23);
            AdConfig.admobBanner4= cursor.getString(24);
            AdConfig.admobNative1= cursor.getString(25);
            AdConfig.admobNative2= cursor.getString(26);
            AdConfig.admobNative3= cursor.getString(27);
            AdConfig.admobNative4= cursor.getString(28);
            AdConfig.fbInter2= cursor.getString(29);
            AdConfig.fbInter3= cursor.getString(30);
            AdConfig.fbInter4= cursor.getString(31);
            AdConfig.fbBanner2= cursor.getString(32);
            AdConfig.fbBanner3= cursor.getString(33);
            AdConfig.fbBanner4= cursor.getString(34);
            AdConfig.fbNative1= cursor.getString(35);
            AdConfig.fbNative2= cursor.getString(36);
            AdConfig.fbNative3= cursor.getString(37);
            AdConfig.fbNative4= cursor.getString(38);
            AdConfig.admobCount= cursor.getString(39);
            AdConfig.fbCount= cursor.getString(40);
            AdConfig.showAds= cursor.getString(41);
            AdConfig.admobOpen= cursor.getString(42);
            AdConfig.admobIntervid1 = cursor.getString(43);
            AdConfig.admobReward1 = cursor.getString(44);
            AdConfig.fbIntervid1 = cursor.getString(45);
            AdConfig.fbNativebanner1 = cursor.getString(46);
            AdConfig.fbReward1 = cursor.getString(47);
            AdConfig.link = cursor.getString(48);
            AdConfig.link1 = cursor.getString(49);

        }
        // Closed after the loop so the cursor's resources are released whether zero or many rows
        // were read.
        cursor.close();

    }



    /**
     * A plain request with no extras or targeting; every app-open load uses it.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Public, and called from both fetch paths whenever an element has show_ads set to "yes".
     */
    public void loadAppOpenAd() {
        // The ad is shown as soon as it loads, with the splash as the host activity, unless the
        // timer has already finished the splash. A load failure is ignored, and navigation
        // proceeds on the timer either way.
        adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Kept in the field so the loaded ad object outlives the callback.
                appOpenAd = ad;
                if (!isFinishing()) {
                    appOpenAd.show(Splash.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest adRequest = createAdRequest();
        // Loads the ad unit in AdConfig.admobOpen in portrait orientation. It uses
        // AdConfig.context, which onCreate set to this splash activity before any fetch could
        // reach this call.
        AppOpenAd.load(AdConfig.context, AdConfig.admobOpen, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);

    }
}
