/*
 * Checks Main's ad flow against the stub ad classes. Next shows a loading dialog, and a second
 * later the first ad whose unit loaded appears. Closing the ad starts the next Main and resets
 * AdConfig.fbCountValue from fbCount, which later managers count down. storedConfig resets the
 * static config before each test, because the tests change it.
 */
package com.CyteTra.FastCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.CyteTra.FastCleaner.Ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void storedConfig() {
        // The stubs load any non-empty unit and use it as the ad dialog's title, so these names
        // both let the ads load and identify the ad that showed.
        AdConfig.fbInter = "fb-primary";
        AdConfig.fbInter1 = "fb-backup";
        AdConfig.fbInter2 = "fb-tertiary";
        AdConfig.admobReward = "admob-reward";
        AdConfig.admobReward1 = "admob-reward1";
        AdConfig.fbCount = "2";
        // Zero, so the first AdManager of each test loads ads instead of counting down.
        AdConfig.fbCountValue = 0;
    }

    private static Main start() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // idle runs the stubs' posted loads, so every ad has answered before Next is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses Next and gives the unit of the ad that shows a second later, or null for none. */
    private static String pressNext(Main main) {
        // Comparing against the dialog from before the press tells a newly shown ad from a stale
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.next).performClick();
        // One second is the wait after which the ad replaces the loading dialog, as the first test
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        return ad == before ? null : shadowOf(ad).getTitle().toString();
    }

    private static void closeAd() {
        // Pressing Close dismisses the ad dialog and fires the ad's dismiss callback; idle then
        // runs any work queued from there.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextShowsTheAdThenTheNextMainAndTheFollowingManagersCountDown() {
        Main main = start();
        main.findViewById(R.id.next).performClick();
        // Right after the press only the loading dialog is up; the ad is still waiting.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("fb-primary", shadowOf(ad).getTitle().toString());
        // No navigation happens while the ad is open.
        assertNull(nextStarted());

        closeAd();
        // Closing the ad set the skip counter to fbCount, "2".
        assertEquals(2, AdConfig.fbCountValue);
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());

        // The next two managers load nothing, so Next starts the next Main at once.
        for (int left = 1; left >= 0; left--) {
            Main next = start();
            // Each new Main's manager lowers the counter by one, first from 2 to 1, then from 1 to
            // 0.
            assertEquals(left, AdConfig.fbCountValue);
            next.findViewById(R.id.next).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNotNull(nextStarted());
        }
        // At 0 the next manager loads ads again, so the primary unit shows once more.
        assertEquals("fb-primary", pressNext(start()));
    }

    @Test
    public void showsTheFirstAdThatLoaded() {
        // An empty unit fails to load in the stubs, so the order of preference is fbInter,
        // fbInter1, fbInter2, admobReward, then admobReward1. Each step empties the unit that
        // showed before it, so the next one in that order shows.
        AdConfig.fbInter = "";
        assertEquals("fb-backup", pressNext(start()));
        AdConfig.fbInter1 = "";
        assertEquals("fb-tertiary", pressNext(start()));
        AdConfig.fbInter2 = "";
        assertEquals("admob-reward", pressNext(start()));
        AdConfig.admobReward = "";
        assertEquals("admob-reward1", pressNext(start()));

        // Closing the rewarded ad also resets the counter to 2 and starts Main, just as closing an
        // interstitial does.
        closeAd();
        assertEquals(2, AdConfig.fbCountValue);
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShownRewardedAdIsNotShownAgainBeforeItsReloadAnswers() {
        // Only admobReward is left non-empty, so it is the only ad that can show.
        AdConfig.fbInter = AdConfig.fbInter1 = AdConfig.fbInter2 = AdConfig.admobReward1 = "";
        Main main = start();
        assertEquals("admob-reward", pressNext(main));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stepping the looper one task at a time stops as soon as Main is recorded, before any
        // later task runs.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Drops that intent, so the assert below sees only the one from the second press.
        nextStarted();
        // The reload has not answered yet, so no ad is ready and Next starts the next Main at once.
        main.findViewById(R.id.next).performClick();
        assertNotNull(nextStarted());
    }

    @Test
    public void twoQuickPressesCloseBothLoadingDialogs() {
        Main main = start();
        // The second press comes before the first press's second has passed, so two loading
        // dialogs can be opened; afterwards every dialog that is not an ad must be closed.
        main.findViewById(R.id.next).performClick();
        main.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof AlertDialog || !dialog.isShowing());
        }
    }

    @Test
    public void aNonNumericCountSkipsNoAdsAndTheNextMainStillStarts() {
        // An empty count goes through fbCountOrZero as 0, so closing the ad leaves nothing for
        // later managers to skip.
        AdConfig.fbCount = "";
        assertEquals("fb-primary", pressNext(start()));
        closeAd();
        assertEquals(0, AdConfig.fbCountValue);
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
    }
}
