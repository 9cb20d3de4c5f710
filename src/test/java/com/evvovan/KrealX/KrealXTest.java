/*
 * Checks under Robolectric how KrealXJNI behaves against a running KrealX. It covers which store
 * or web address each promotion call opens, and how manufacturer and model decide the Kindle Fire
 * check. It also covers how the banner slot hides and shows, and which callback and status pairs
 * the interstitial calls hand back, read from Game.statuses. Each test starts with an empty status
 * list and a freshly set-up activity.
 */
package com.evvovan.KrealX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class KrealXTest {

    private ShadowActivity activity;

    @Before
    public void start() {
        // The status list is static, so without this it would carry entries over from earlier
        // tests.
        Game.statuses.clear();
        activity = shadowOf(Robolectric.buildActivity(KrealX.class).setup().get());
    }

    private String opened() {
        // Each call takes the next started intent off the queue, so one call checks one launch. It
        // throws NullPointerException if nothing was started.
        return activity.getNextStartedActivity().getDataString();
    }

    private static void device(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
    }

    @Test
    public void storePagesOpenOnStockAndKindleFire() {
        assertTrue(KrealXJNI.promoteApp("com.example.game"));
        assertEquals("market://details?id=com.example.game", opened());
        KrealXJNI.doRating();
        assertEquals("market://details?id=com.evvovan.KrealX", opened());
        KrealXJNI.OpenURL("http://example.com/");
        assertEquals("http://example.com/", opened());

        device("Amazon", "KFTT");
        assertTrue(KrealXJNI.promoteApp("com.example.game"));
        assertEquals("amzn://apps/android?p=com.example.game", opened());
        KrealXJNI.doPromoDotDrops();
        // Either of the two app ids is accepted.
        assertTrue(opened().matches("amzn://apps/android\\?p=com\\.evvovan\\.motorun(game|lite)"));

        // With activity checking on, starting an intent that no activity resolves fails. This
        // doRating must then start nothing rather than fail the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        KrealXJNI.doRating();
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void deviceIsReportedFromManufacturerAndModel() {
        device("Amazon", "KFTT");
        assertTrue(KrealXJNI.isKindleFire());
        // The reported model is manufacturer and model, lower-cased and joined by a bar.
        assertEquals("amazon|kftt", KrealXJNI.getBuildModel(null));
        device("AMAZON", "Kindle Fire");
        assertTrue(KrealXJNI.isKindleFire());
        // Both an Amazon maker, in any case, and a matching model are needed. So AFTMM from Amazon
        // and KFTT from Samsung both fail.
        device("Amazon", "AFTMM");
        assertFalse(KrealXJNI.isKindleFire());
        device("Samsung", "KFTT");
        assertFalse(KrealXJNI.isKindleFire());
    }

    @Test
    public void bannerHidesAndShows() {
        KrealXJNI.disableAds();
        assertEquals(View.GONE, KrealX.adView.getVisibility());
        KrealXJNI.enableAds();
        assertEquals(View.VISIBLE, KrealX.adView.getVisibility());

        // Cleared by hand because onCreate on a Kindle Fire leaves adView untouched. Without this,
        // the null check would see the first activity's view.
        KrealX.adView = null;
        device("Amazon", "KFTT");
        Robolectric.buildActivity(KrealX.class).setup();
        assertNull(KrealX.adView);
        KrealXJNI.disableAds();
        assertEquals(View.GONE, KrealX.amazonAdViewContainer.getVisibility());
        KrealXJNI.enableAds();
        assertEquals(View.VISIBLE, KrealX.amazonAdViewContainer.getVisibility());
    }

    @Test
    public void interstitialStatusesReachTheEngine() {
        KrealXJNI.showInterstitialAd(1);
        KrealXJNI.loadInterstitialAd(2);
        KrealXJNI.loadInterstitialAd(3);
        KrealXJNI.showInterstitialAd(4);
        KrealXJNI.showInterstitialAd(5);
        String handed = "";
        for (long[] status : Game.statuses) handed += status[0] + ">" + status[1] + " ";
        assertEquals("1>0 2>1 3>2 4>1 5>0 ", handed);
    }
}
