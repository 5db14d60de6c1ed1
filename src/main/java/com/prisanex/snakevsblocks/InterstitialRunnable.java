/*
 * Posted to the UI thread by showInterstitial: it shows the interstitial if one is loaded, or else
 * starts a new load so that a later call can show it.
 */
package com.prisanex.snakevsblocks;

import com.google.android.gms.ads.AdRequest;

final class InterstitialRunnable implements Runnable {
	private AndroidLauncher launcher;
	
	InterstitialRunnable(AndroidLauncher l) {
		launcher = l;
	}

	@Override
	public void run() {
	    if (launcher.interstitialAd.isLoaded()) {
	        launcher.interstitialAd.show();
	    }
	    else {
	        // ad not ready yet, request a new one
	        AdRequest interstitialRequest = new AdRequest.Builder().build();
	        launcher.interstitialAd.loadAd(interstitialRequest);
	    }
	}

}
