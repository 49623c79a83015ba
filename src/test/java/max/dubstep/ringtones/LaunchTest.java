/*
 * Runs two Robolectric launch checks. The first shows the splash title, waits in real time until
 * SplashThread finishes the splash, then builds A_Main from the intent it started and prints the
 * grid's names and counters. The second checks that the manifest routes the boot broadcast to
 * BootReceiver.
 */
package max.dubstep.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does; the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test public void splashOpensTheMainScreenAfterTwoSeconds() throws Exception {
		A_Splash splash = Robolectric.buildActivity(A_Splash.class).setup().get();
		// The first child of the content frame is the root of the splash layout, which is a
		// TextView here.
		TextView splashText = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Dubstep Ringtones", splashText.getText().toString());
		assertFalse(splash.isFinishing());
		// Polls every 100 ms at most 50 times, so SplashThread gets up to five seconds on its own
		// thread; the loop stops as soon as the splash is finishing.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		// Builds A_Main from the intent the splash actually started, as the system would, so the
		// extras passed at launch are used.
		A_Main main = Robolectric.buildActivity(A_Main.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// Runs work posted to the main looper during setup, such as the grid's first layout,
		// before the views are read.
		shadowOf(Looper.getMainLooper()).idle();

		String title = ((TextView) main.findViewById(R.id.title)).getText().toString();
		System.out.println("Main screen: " + title);
		GridView grid = main.findViewById(R.id.gridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.more_options)).getText()
					+ " (" + ((TextView) grid.getChildAt(i).findViewById(R.id.counter)).getText() + ")");
		}
		assertEquals("Dubstep Ringtones", title);
		assertEquals(3, grid.getChildCount());
	}

	@Test public void bootReceiverIsRegisteredForTheBootBroadcast() {
		// setPackage limits the query to this app's receivers; get(0) expects at least one match.
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage("max.dubstep.ringtones");
		assertEquals(BootReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
	}
}
