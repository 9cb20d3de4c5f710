/*
 * Static bridge between native game code and Android: it opens store pages, loads and shows an
 * interstitial ad, and shows or hides banner containers held in static fields of KrealX. setup
 * must run first, because every store link and every ad call goes through the stored activity. Ad
 * work is posted to the UI thread, and its outcome goes back to native code through
 * nativeactionFinished, with the caller's callback address and one of the status constants.
 */
package com.evvovan.KrealX;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class KrealXJNI extends Activity {

    //Interstitial ads callback
    static public int NATIVE_SHOWED_INTERSTITIAL_AD_FAILED  = 0;
    /**
     * The show outcomes are sent to nativeactionFinished, and the show failure value 0 is the same
     * number the load failure uses.
     */
    static public int NATIVE_SHOWED_INTERSTITIAL_AD_SUCCESS = 1;

    static public int NATIVE_LOAD_INTERSTITIAL_AD_FAILED          = 0;
    static public int NATIVE_LOAD_INTERSTITIAL_AD_SUCCESS         = 1;
    /**
     * Only loadInterstitialAd sends 2, when an ad is already waiting and no new request is made.
     */
    static public int NATIVE_LOAD_INTERSTITIAL_AD_ALREADY_LOADED  = 2;

    public static boolean promoteApp(String aStrAppId)
    {
        // Kindle Fire devices get the Amazon appstore scheme and all others the market scheme;
        // true is returned whether or not any app opened the link.
        if(isKindleFire()) {
            Log.d("promoteApp", "called start KINDLE FIRE: " + aStrAppId);
            OpenURL("amzn://apps/android?p=" + aStrAppId);
        } else {
            Log.d("promoteApp", "called start STOCK ANDROID: " + aStrAppId);
            OpenURL("market://details?id=" + aStrAppId);
        }
        
        return true;
    }

   
    /**
     * This activity starts intents and takes UI-thread work; it stays null until setup runs, so
     * any link or ad call before then throws NullPointerException.
     */
    private static Activity me = null; 

   
    public static void setup(Activity aMe)
    {
        me = aMe;
    }
    
    public static boolean isKindleFire() {
        // The manufacturer is matched without case, but the KF prefix is case-sensitive, so a
        // model of KFTT counts and kftt does not.
        return Build.MANUFACTURER.equalsIgnoreCase("Amazon")
        && (Build.MODEL.equalsIgnoreCase("Kindle Fire") || Build.MODEL.startsWith("KF"));
    }

    public static String getBuildModel(String xx) {
        // For manufacturer Amazon and model KFTT this gives amazon|kftt; the argument plays no
        // part.
        return (Build.MANUFACTURER + "|" + Build.MODEL).toLowerCase();
    }

    public static int OpenURL(String url) {  
    	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
        try {
            me.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No store app handles the link: the request is ignored.
        }
    	// The result is 0 whether or not an activity handled the link.
    	return 0;  
    }

    public static void doPromoDotDrops() {
        String appId = "com.evvovan.motorungame";
        
        // nextInt(10) yields 0 to 9, and values 6 to 9 pick the lite app, so it opens about four
        // times in ten.
        int randomInt = new Random().nextInt(10);
        if(randomInt>5)
        {
            appId = "com.evvovan.motorunlite";
        }
        
        if(isKindleFire()) {
            Log.d("doPromoDotDrops", "called start KINDLE FIRE");
            OpenURL("amzn://apps/android?p=" + appId);
        } else {
            Log.d("doPromoDotDrops", "called start STOCK ANDROID");
            OpenURL("market://details?id=" + appId);
        }
    }

    public static void doRating() {
        if(isKindleFire()) {
            Log.d("doRating", "called start KINDLE FIRE");
            OpenURL("amzn://apps/android?p=com.evvovan.KrealX");
        } else {
            Log.d("doRating", "called start STOCK ANDROID");
            OpenURL("market://details?id=com.evvovan.KrealX");
        }
    }
    
    public static void loadInterstitialAd( final long callback_address)
    {
        Log.d("loadInterstitialAd", "called enter");    	
    	
    	// The ad object is touched only on the UI thread, so the callback fires after this method
    	// has already returned.
    	me.runOnUiThread( new Runnable()
    	{
    		public void run()
    		{
    	    	Log.d("loadInterstitialAd", "BEFORE LOAD");

    	    	if(KrealX.interstitialAd != null) {
    	    		if(KrealX.interstitialAd.isLoaded())
    	    		{
    	    			Log.d("loadInterstitialAd", "ALREADY LOADED");
    	    	       nativeactionFinished(callback_address, NATIVE_LOAD_INTERSTITIAL_AD_ALREADY_LOADED);
    	    		}
    	    		else
    	    		{
    	    			// Success is reported as soon as the request is issued, without waiting
    	    			// for the ad to finish loading.
    	    			KrealX.interstitialAd.loadAd(new AdRequest.Builder().build());
    		            Log.d("loadInterstitialAd", "LOADED");
    		            nativeactionFinished(callback_address, NATIVE_LOAD_INTERSTITIAL_AD_SUCCESS);
    	    		}
    	    	} else {
    	    		Log.d("loadInterstitialAd", "FAILED");
    	           nativeactionFinished(callback_address, NATIVE_LOAD_INTERSTITIAL_AD_FAILED);
    	    	}
    		}
    	});
    }

    public static void showInterstitialAd( final long callback_address)
    {
        Log.d("showInterstitialAd", "called enter");

    	me.runOnUiThread( new Runnable()
    	{
    		public void run()
    		{
    	        // A null ad and an ad not yet loaded both report failure.
    	        if(KrealX.interstitialAd != null && KrealX.interstitialAd.isLoaded()) {
    	        	KrealX.interstitialAd.show();
    	        	nativeactionFinished(callback_address, NATIVE_SHOWED_INTERSTITIAL_AD_SUCCESS);
    	            Log.d("showInterstitialAd", "SUCCESS");
    	        } else {
    	            Log.d("showInterstitialAd", "FAILED");
    	            nativeactionFinished(callback_address, NATIVE_SHOWED_INTERSTITIAL_AD_FAILED);
    	        }
    		}
    	});
    }

    public static void enableAds()
    {
    	me.runOnUiThread( new Runnable()
    	{
    		public void run()
    		{
    			Log.d("enableAds", "START");
    		    // Each container is checked on its own, so either banner may be absent without
    		    // affecting the other.
    		    if(KrealX.adView != null) {
    		    	KrealX.adView.setVisibility(View.VISIBLE);
    		        Log.d("enableAds", "ADMOB SUCCESS");
    		    }
    		    if(KrealX.amazonAdViewContainer != null) {
    		    	KrealX.amazonAdViewContainer.setVisibility(View.VISIBLE);
    		        Log.d("enableAds", "AMAZON SUCCESS");
    		    }
    		}
    	});
    }

    public static void disableAds()
    {
    	me.runOnUiThread( new Runnable()
    	{
    		public void run()
    		{
    		    if(KrealX.adView != null) {
    		    	// GONE also frees the layout space, which enableAds restores with VISIBLE.
    		    	KrealX.adView.setVisibility(View.GONE);
    		    }
    		    if(KrealX.amazonAdViewContainer != null) {
    		    	KrealX.amazonAdViewContainer.setVisibility(View.GONE);
    		    }
    		}
    	});
    }

    private native static void nativeactionFinished( long callback_address, int status);    

}
