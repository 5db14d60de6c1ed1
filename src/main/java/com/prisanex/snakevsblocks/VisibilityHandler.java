/*
 * Applies banner visibility on the handler's thread: message what 0 hides the banner as GONE, 1
 * shows it, and any other value is ignored.
 */
package com.prisanex.snakevsblocks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {

	private AndroidLauncher launcher;
	
	VisibilityHandler(AndroidLauncher l) {
		super();
		launcher = l;
	}

	@Override
	  public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 0: launcher.bannerView.setVisibility(View.GONE); break;
	    case 1: launcher.bannerView.setVisibility(View.VISIBLE); break;
	    }
	  }
}
