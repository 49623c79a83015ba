/*
 * Stand-in for the Google Mobile Ads banner view: no ad network is reachable here, so the view
 * stays empty and a load never delivers an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * This stub requests nothing, while the library's loadAd fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
