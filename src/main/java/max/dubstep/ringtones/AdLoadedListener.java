/*
 * Ad listener that shows A_Main's interstitialAd as soon as it finishes loading.
 */
package max.dubstep.ringtones;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener
	extends AdListener {
	
	final A_Main main;
	
	AdLoadedListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onAdLoaded(){
		 main.interstitialAd.show();
    }
}
