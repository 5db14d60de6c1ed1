/*
 * Robolectric tests of the Android launcher's platform services, each on a fresh AndroidLauncher
 * activity built and set up in setUp. They check the view layout and the ad views, the share and
 * store intents it starts, the banner visibility change posted to the main looper, and the
 * interstitial's show-or-load behaviour. The instrumented package lets Robolectric apply shadows
 * to the libGDX Android backend classes.
 */
package com.prisanex.snakevsblocks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	private static final String PKG = "com.prisanex.snakevsblocks";
	private static final String WEB = "http://play.google.com/store/apps/details?id=" + PKG;
	private AndroidLauncher launcher;

	@Before
	public void setUp() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	/**
	 * Pops the next started intent from the shadow's queue, or null when none is left, so each
	 * call consumes one.
	 */
	private Intent started() {
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void layoutHoldsGameViewThenLoadedBannerBottomRight() {
		ViewGroup content = launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		AdView banner = launcher.bannerView;
		// Exactly two children, with the game view first, so the banner sits over the game.
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
		assertSame(banner, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertTrue(banner.isLoaded());
		assertTrue(launcher.interstitialAd.isLoaded());
		// Hiding the banner and then loading another ad shows that a finished load does not make a
		// hidden banner visible again.
		banner.setVisibility(View.GONE);
		banner.loadAd(new AdRequest.Builder().build());
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void shareAppStartsChooserWithStoreLink() {
		launcher.shareApp();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(WEB, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(launcher.getString(R.string.shareSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void openStoreTriesMarketThenWebPage() {
		launcher.openStore();
		Intent market = started();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + PKG, market.getDataString());

		// Registers an activity that resolves http view intents, and turns on activity checking,
		// so that starting an intent no activity resolves fails. The market intent then fails, and
		// openStore must fall back to the web page.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
		pm.addActivityIfNotPresent(browser);
		IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
		http.addCategory(Intent.CATEGORY_DEFAULT);
		http.addDataScheme("http");
		pm.addIntentFilterForActivity(browser, http);
		shadowOf(launcher.getApplication()).checkActivities(true);
		launcher.openStore();
		Intent web = started();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(WEB, web.getDataString());
		// Only the web intent is queued; the failed market attempt left nothing behind.
		assertNull(started());
	}

	@Test
	public void setBannerVisibleGoesThroughMainLooper() {
		launcher.setBannerVisible(false);
		// setBannerVisible posts its change, so the main looper must run it before the visibility
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, launcher.bannerView.getVisibility());
		launcher.setBannerVisible(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, launcher.bannerView.getVisibility());
	}

	@Test
	public void showInterstitialShowsLoadedAdElseLoadsOne() {
		// The first call shows the loaded ad, which uses it up; the second finds none loaded and
		// loads one.
		launcher.showInterstitial();
		assertFalse(launcher.interstitialAd.isLoaded());
		launcher.showInterstitial();
		assertTrue(launcher.interstitialAd.isLoaded());
	}
}
