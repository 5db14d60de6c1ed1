/*
 * Android entry activity: it hosts the libGDX game in a RelativeLayout with an ad banner pinned to
 * the bottom-right corner, and answers the game's PlatformServices calls for the store, sharing,
 * interstitials and banner visibility. Calls that touch views are passed to the UI thread: banner
 * visibility goes through VisibilityHandler messages and interstitials through
 * InterstitialRunnable via runOnUiThread. The banner follows the activity's pause, resume and
 * destroy.
 */
package com.prisanex.snakevsblocks;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prisanex.snakevsblocks.util.PlatformServices;

public class AndroidLauncher extends AndroidApplication implements PlatformServices{

	private Context context = this;
	
	protected AdView bannerView;
	
	/**
	 * Created while the activity is constructed, so its messages run on that thread's looper and
	 * the game thread can change banner visibility through it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new VisibilityHandler(this);
	/**
	 * Static, so each onCreate overwrites them with the resource ids.
	 */
	private static String interstitialId, bannerId;
	/**
	 * One request, with the emulator registered as a test device, is used for both the banner load
	 * and the first interstitial load.
	 */
	private AdRequest adRequest;
	
	InterstitialAd interstitialAd;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout layout = new RelativeLayout(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		// The game view is added first so that the banner, added later, draws above it.
		layout.addView(initializeForView(new SnakeGame(this), config));
		
		bannerView = new AdView(context);
		bannerView.setAdListener(new AdVisibilityListener(this));
		bannerView.setAdSize(AdSize.SMART_BANNER);
		
		bannerId = context.getResources().getString(R.string.banner_id);
		bannerView.setAdUnitId(bannerId);
		
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		
		//setup interstitial ad
		interstitialAd = new InterstitialAd(context);
		interstitialId = context.getResources().getString(R.string.interstitial_id);
		interstitialAd.setAdUnitId(interstitialId);
		interstitialAd.loadAd(adRequest);
		
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
		                                                                          RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    
	    
	    layout.addView(bannerView, adParams);
	    bannerView.loadAd(adRequest);
	    
	    setContentView(layout);
	}

	@Override
	protected void onPause() {
		// The banner is paused before the activity pauses and resumed only after the activity
		// resumes.
		bannerView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerView.resume();
	}

	@Override
	protected void onDestroy() {
		bannerView.destroy();
		super.onDestroy();
	}

	@Override
	public void openStore() {
		try {
			// Tries the store app's market scheme first, and falls back to the web store page when
			// no activity handles it.
			startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + getPackageName())));
		} catch(ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://play.google.com/store/apps/details?id=" + 
							getPackageName())));
		}
	}

	@Override
	public void showInterstitial() {
		try {
            runOnUiThread(new InterstitialRunnable(this)); 
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void setBannerVisible(boolean visibility) {
		// 1 shows the banner and 0 hides it, as read by VisibilityHandler.
		handler.sendEmptyMessage(visibility ? 1 : 0);
	}
	
	// Share app link
	@Override
	  public void shareApp() {
	    String appPackageName = getPackageName();
	    
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appPackageName);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSubject));
		startActivity(Intent.createChooser(sendIntent, "Share"));
	  }
	
}
