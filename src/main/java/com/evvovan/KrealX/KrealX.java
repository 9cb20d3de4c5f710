/*
 * Builds the activity's screen after handing the activity to KrealXJNI.setup. The screen is a
 * frame whose bottom strip holds the banner slot: a bare container when KrealXJNI reports a Kindle
 * Fire, and an AdView otherwise. The slot and a new interstitial ad are kept in static fields so
 * other code can reach them.
 */
package com.evvovan.KrealX;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class KrealX extends Activity {

    /**
     * Each onCreate assigns only one of adView and amazonAdViewContainer. The other keeps whatever
     * an earlier activity left there, because static fields outlive the activity.
     */
    static public AdView adView = null;
    static public FrameLayout amazonAdViewContainer = null;
    static public InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        KrealXJNI.setup(this);

        FrameLayout layout = new FrameLayout(this);
        // The banner slot is full width, as tall as its content, and pinned to the bottom edge.
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if(KrealXJNI.isKindleFire()) {
            amazonAdViewContainer = new FrameLayout(this);
            layout.addView(amazonAdViewContainer, bottom);
        } else {
            adView = new AdView(this);
            layout.addView(adView, bottom);
        }
        setContentView(layout);

        interstitialAd = new InterstitialAd(this);
    }
}
