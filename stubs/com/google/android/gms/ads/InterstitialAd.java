/*
 * Stand-in for the Google Mobile Ads interstitial: no ad network is reachable here, so a load
 * never delivers an ad, its listener is never called and there is nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * This stub displays nothing, while the library shows a loaded full-screen ad.
	 */
	public void show() {
	}
}
