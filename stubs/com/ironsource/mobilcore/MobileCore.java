/*
 * Stand-in for the mobileCore ad SDK: no ad network is reachable here. The slider only sets the
 * activity's content view to the given layout (no slider menu), and the offerwall shows nothing
 * and so never calls back.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public final class MobileCore {

	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { SLIDER, OFFERWALL }

	public static final class Slider {

		public void setContentViewWithSlider(Activity activity, int layoutId) {
			activity.setContentView(layoutId);
		}
	}

	private static final Slider slider = new Slider();

	/**
	 * This stub ignores every argument, while the SDK starts the listed ad units.
	 */
	public static void init(Activity activity, String developerHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static Slider getSlider() {
		return slider;
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
	}
}
