/*
 * MobileCore confirmation callback that finishes A_Main whatever confirmation type is reported.
 */
package max.dubstep.ringtones;

import com.ironsource.mobilcore.CallbackResponse;

final class MainConfirmationCallback
	implements CallbackResponse {

	final A_Main main;
	
	MainConfirmationCallback(A_Main a) {
		main = a;
	}
	
	 @Override
	 public final void onConfirmation(CallbackResponse.TYPE type) {
        main.finish();
	}
}
