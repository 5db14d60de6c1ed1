// Stand-in for the Google Mobile Ads SDK (not served here): a banner view that shows no ad;
// loadAd marks it loaded and tells its listener, and pause, resume and destroy have nothing to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
