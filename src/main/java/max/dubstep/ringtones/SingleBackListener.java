/*
 * Click listener for A_Single's back button that finishes the screen with the same back animation
 * pair as onBackPressed.
 */
package max.dubstep.ringtones;

import android.view.View;

final class SingleBackListener
	implements View.OnClickListener {

	final A_Single single;
	
	SingleBackListener(A_Single a) {
		single = a;
	}
	
	@Override
	public final void onClick(View view) {
      		 single.finish();
      		 single.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
    }
}
