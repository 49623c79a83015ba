/*
 * Click listener that closes the A_About screen and plays the back transition animation pair.
 */
package max.dubstep.ringtones;

import android.view.View;

final class AboutCloseListener
	implements View.OnClickListener {
	
	final A_About about;
	
	AboutCloseListener(A_About a){
		about = a;
	}

	@Override
	public final void onClick(View view) {
		about.finish();
		about.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
	}
}
