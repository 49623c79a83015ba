/*
 * Click listener on A_Main that shares the app name together with a store details URL built from
 * appId.
 */
package max.dubstep.ringtones;

import android.view.View;

final class MainShareClickListener
	implements View.OnClickListener {
	
	final A_Main main;
	
	MainShareClickListener(A_Main a) {
		main = a;
	}
	
	 @Override
	 public final void onClick(View view) {
		main.share(main.appName + " android app", "https://play.google.com/store/apps/details?id=" + main.appId);
    }
	
}
