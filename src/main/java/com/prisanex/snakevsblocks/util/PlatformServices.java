package com.prisanex.snakevsblocks.util;

/**
 * What the game asks of the platform it runs on: the store page, sharing and the ads.
 */
public interface PlatformServices {

	void openStore();

	void showInterstitial();

	void setBannerVisible(boolean visible);

	void shareApp();
}
