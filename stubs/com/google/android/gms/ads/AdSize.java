// Stand-in for the Google Mobile Ads SDK (not served here): only the members the game calls.
package com.google.android.gms.ads;

/** A banner's size. */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
