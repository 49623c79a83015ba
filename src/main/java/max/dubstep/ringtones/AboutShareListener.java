/*
 * Click listener on A_About that shares the app name together with a store details URL built from
 * appId.
 */
package max.dubstep.ringtones;

import android.view.View;

final class AboutShareListener
	implements View.OnClickListener{
	
	final A_About about;
	
	AboutShareListener(A_About a) {
		about = a;
	}
	
	 @Override
	 public final void onClick(View view) {
		 about.share(about.appName + " android app", "https://play.google.com/store/apps/details?id=" + about.appId);
	 }
}
