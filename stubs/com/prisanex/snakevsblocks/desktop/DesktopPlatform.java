// Stand-in for the phone's PlatformServices on the desktop start: prints what the phone would do
// (open the store, share, show or hide the banner, show an interstitial) instead of doing it.
package com.prisanex.snakevsblocks.desktop;

import com.prisanex.snakevsblocks.util.PlatformServices;

final class DesktopPlatform implements PlatformServices {

	private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.prisanex.snakevsblocks";

	private Boolean bannerVisible;

	@Override
	public void openStore() {
		System.out.println("platform: open store " + STORE_PAGE);
	}

	@Override
	public void showInterstitial() {
		System.out.println("platform: interstitial asked");
	}

	@Override
	public void setBannerVisible(boolean visible) {
		// The screens ask every frame; only a change is told.
		if (bannerVisible == null || bannerVisible != visible) {
			bannerVisible = visible;
			System.out.println("platform: banner " + (visible ? "shown" : "hidden"));
		}
	}

	@Override
	public void shareApp() {
		System.out.println("platform: share \"" + STORE_PAGE + "\"");
	}
}
