/*
 * Checks Splash in four areas. It checks the StartApp calls made at start, and the four-second
 * delay before Main, which a pause cancels and a resume starts over. It checks the fallback to the
 * stored rows when the config fetch fails. It also checks a server reply with an unusable count
 * that leads to a second fetch. Replies arrive off the main thread, so idleUntil sleeps and pumps
 * the main looper until a condition holds.
 */
package com.CyteTra.FastCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.CyteTra.FastCleaner.Ads.AdConfig;
import com.CyteTra.FastCleaner.Ads.AdsDatabase;
import com.CyteTra.FastCleaner.Ads.StringTranslator;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the main looper take what Volley's threads deliver, until done or about 5 s have passed. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Five hundred rounds of a 10 ms sleep give the limit. When the limit is reached the
        // method returns without error, leaving the caller's assert to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startsMainAndFinishesFourSecondsAfterShowing() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The StartApp stubs only record their calls, so these asserts read what Splash passed in.
        assertTrue(StartAppSDK.consent);
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId);
        assertTrue(StartAppAd.splashDisabled && StartAppAd.autoInterstitialDisabled);

        // No start at 3 s but one at 4 s pins the delay between the two.
        waitSeconds(3);
        assertNull(nextStarted());
        waitSeconds(1);
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDropsTheNavigationAndResumingWaitsAFreshFourSeconds() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        waitSeconds(3);
        // Paused at 3 s and then left for 5 s: a timer that kept running would have fired by now.
        controller.pause();
        waitSeconds(5);
        assertNull(nextStarted());

        // After resume the full four seconds are waited again, not just the one second that was
        // left.
        controller.resume();
        waitSeconds(3);
        assertNull(nextStarted());
        waitSeconds(1);
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());

        Splash back = Robolectric.buildActivity(Splash.class).setup().get();
        // Back cancels the pending start of Main as well.
        back.onBackPressed();
        waitSeconds(5);
        assertNull(nextStarted());
    }

    @Test
    public void afterTheFetchAndFallbackFailTheLastStoredRowIsTheConfig() throws Exception {
        // Field names in column order; the split gives fifty names, one for each COLUMNS entry.
        String[] fields = ("admobBanner admobInter admobBanner1 admobInter1 admobIntervid admobNative admobReward "
                + "fbBanner fbInter fbBanner1 fbInter1 fbReward fbNative fbNativebanner webLink startapp isupdate "
                + "console loadersec admobInter2 admobInter3 admobInter4 admobBanner2 admobBanner3 admobBanner4 "
                + "admobNative1 admobNative2 admobNative3 admobNative4 fbInter2 fbInter3 fbInter4 fbBanner2 fbBanner3 "
                + "fbBanner4 fbNative1 fbNative2 fbNative3 fbNative4 admobCount fbCount showAds admobOpen "
                + "admobIntervid1 admobReward1 fbIntervid1 fbNativebanner1 fbReward1 link link1").split(" ");
        AdsDatabase database = new AdsDatabase(RuntimeEnvironment.getApplication());
        // Values that tell row and column apart: column 7 of the "new" row holds "new7".
        for (String row : new String[] {"old", "new"}) {
            String[] values = new String[fields.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = row + i;
            }
            database.insertData(values);
        }

        // Only create runs; the assert right after it shows the newest row was loaded during
        // onCreate, before the looper delivered any fetch reply.
        Robolectric.buildActivity(Splash.class).create();
        assertEquals("new0", AdConfig.admobBanner);
        // The fallback's failure loads the stored config again.
        AdConfig.admobBanner = null;
        // Clearing the field first lets its reappearance mark the second load.
        idleUntil(() -> AdConfig.admobBanner != null);
        for (int i = 0; i < fields.length; i++) {
            // Each field is read by name through reflection, so the check holds whatever order
            // AdConfig declares its fields in.
            assertEquals(fields[i], "new" + i, AdConfig.class.getField(fields[i]).get(null));
        }
        // Loading only reads; both inserted rows remain in the table.
        assertEquals(2, database.getAllData().getCount());
    }

    /** Points the config fetch at a server on this machine. */
    @Implements(StringTranslator.class)
    public static class LocalConfigServer {
        /**
         * Set before the activity starts; it is static so the shadow method can reach it.
         */
        static String url;

        @Implementation
        protected static String translate(String text) {
            return url;
        }
    }

    @Test
    @Config(shadows = LocalConfigServer.class, instrumentedPackages = "com.CyteTra.FastCleaner.Ads")
    public void aNonNumericCountFromTheServerFallsBackAndTheSplashGoesOn() throws Exception {
        // The table's column names serve as the JSON keys, so each reply carries one entry per
        // column.
        String[] keys = new AdsDatabase(RuntimeEnvironment.getApplication()).getAllData().getColumnNames();
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                JSONObject config = new JSONObject();
                // Numbered per request, so the first reply can be told from the second.
                int request = requests.incrementAndGet();
                for (String key : keys) {
                    config.put(key, "response" + request);
                }
                // The empty fb_count is the unusable count that makes Splash fetch again.
                config.put("fb_count", "");
                // The body is {"message":[config]}, the shape the fetch accepts.
                byte[] body = new JSONObject().put("message", new JSONArray().put(config)).toString().getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.close();
        });
        server.start();
        // Host and port come from the bound server; binding to port 0 let the system choose a free
        // port.
        LocalConfigServer.url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/?package=";
        try {
            Robolectric.buildActivity(Splash.class).setup();
            // The fetch's bad count sends the splash to the fallback fetch, which gets it too.
            idleUntil(() -> "response2".equals(AdConfig.link1));
            // Only the second request's reply carries "response2", so this shows the fallback's
            // reply became the config.
            assertEquals("response2", AdConfig.link1);
        } finally {
            // Stopped in finally, so the port is released even when the wait fails.
            server.stop(0);
        }
        waitSeconds(4);
        // Main still starts after the usual four seconds, despite the two fetches.
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }
}
