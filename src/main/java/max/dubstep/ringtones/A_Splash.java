/*
 * Launcher activity that only shows its layout and starts a SplashThread holding this activity, so
 * the wait and the switch to the next screen happen off the main thread.
 */
package max.dubstep.ringtones;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen. Shows the splash layout while SplashThread waits, then SplashThread opens
 * A_Main and finishes this activity.
 */
public class A_Splash extends Activity {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashThread(this).start();
	}
}
