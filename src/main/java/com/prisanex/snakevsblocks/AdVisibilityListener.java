/*
 * Banner ad listener: once an ad loads, it sets the banner to GONE and back to its prior
 * visibility, so the view lays out again without changing whether it shows.
 */
package com.prisanex.snakevsblocks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {

	private AndroidLauncher launcher;
	
	AdVisibilityListener(AndroidLauncher l) {
		super();
		launcher = l;
	}

	@Override
	public void onAdLoaded() {
		int visibility = launcher.bannerView.getVisibility();
		launcher.bannerView.setVisibility(View.GONE);
		launcher.bannerView.setVisibility(visibility);
		Log.i("AndroidLauncher", "Ad Loaded...");
	}
	

}
