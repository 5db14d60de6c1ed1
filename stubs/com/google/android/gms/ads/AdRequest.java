// Stand-in for the Google Mobile Ads SDK (not served here): only the members the game calls.
package com.google.android.gms.ads;

/** An ad request; the stand-in sends none. */
public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
