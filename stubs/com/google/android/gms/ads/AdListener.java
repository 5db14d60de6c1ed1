// Stand-in for the Google Mobile Ads SDK (not served here): only the members the game calls.
package com.google.android.gms.ads;

/** Told by an ad when it has loaded. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
