/*
 * Drives A_Main through Robolectric: grid taps, picture stepping, category changes, volume sync,
 * the share and more-apps buttons, the detail arrow, the interstitial counter and the back-key
 * cycle. Setup fixes every sound at one second, clears the static picture flag and pauses frames;
 * teardown cancels the playback ticker. Helpers move the looper clock by one frame before looking
 * up grid views, so the grid is re-laid out after each change.
 */
package max.dubstep.ringtones;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	A_Main main;

	@Before public void startMainScreen() {
		// Robolectric decodes no media: the test tells it every sound lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The flag is static and so outlives each activity; resetting it before the build gives
		// every test the same start.
		A_Main.pictureAnimating = false;
		// Frames come only as the test's clock moves, so a spinning mask does not run the sound out.
		ShadowChoreographer.setPaused(true);
		main = Robolectric.buildActivity(A_Main.class).setup().get();
	}

	@After public void stopTicker() {
		// Cancels the ticker that schedules PlaybackTimerTask so it cannot keep posting after the
		// test. The field is null when no sound started or after one completed.
		if (main.playbackTimer != null) {
			main.playbackTimer.cancel();
		}
	}

	static void idle() {
		// Moves the paused clock by exactly one frame: posted tasks run and one frame is drawn,
		// which lays out the grid.
		shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
	}

	/** The view with that id in grid item i, as laid out now. */
	View item(int i, int id) {
		idle();
		// getChildAt counts visible children. The grid shows all three items, so child i is item
		// i.
		return ((GridView) main.findViewById(R.id.gridView)).getChildAt(i).findViewById(id);
	}

	String text(int i, int id) {
		return ((TextView) item(i, id)).getText().toString();
	}

	/**
	 * The counter is position plus one over the item count. For example, item 1 of three items
	 * reads "2 of 3".
	 */
	@Test public void mainScreenShowsTitleCategoriesGridAndBanner() {
		assertEquals("Dubstep Ringtones", ((TextView) main.findViewById(R.id.title)).getText().toString());
		assertEquals(13, ((Spinner) main.findViewById(R.id.spin_cat)).getCount());
		assertEquals("Dubstep 2", text(1, R.id.more_options));
		assertEquals("2 of 3", text(1, R.id.counter));
		assertTrue(((ViewGroup) main.findViewById(R.id.adMob)).getChildAt(0) instanceof AdView);
	}

	@Test public void tappingItemsPlaysSwitchesAndStopsSounds() {
		// Keeps the player that exists before any tap. The first tap releases it, which the END
		// state shows.
		MediaPlayer idlePlayer = main.mediaPlayer;
		item(0, R.id.more_options).performClick();
		assertTrue(main.mediaPlayer.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idlePlayer).getState());
		// An animation on rotmask marks the item that is playing.
		assertNotNull(item(0, R.id.rotmask).getAnimation());

		// Tapping another item's picture switches sounds: currentSound follows and the mask moves
		// from item 0 to item 1.
		item(1, R.id.object).performClick();
		assertTrue(main.mediaPlayer.isPlaying());
		assertEquals(1, main.currentSound);
		assertNull(item(0, R.id.rotmask).getAnimation());
		assertNotNull(item(1, R.id.rotmask).getAnimation());

		// Tapping the playing item again stops it and clears its mask.
		item(1, R.id.RelativeLayout1).performClick();
		assertFalse(main.mediaPlayer.isPlaying());
		assertNull(item(1, R.id.rotmask).getAnimation());

		item(0, R.id.more_options).performClick();
		// Simulates the end of the one-second sound. Completion resets currentSound to -1, drops
		// the ticker and clears the mask.
		shadowOf(main.mediaPlayer).invokeCompletionListener();
		assertEquals(-1, main.currentSound);
		assertNull(main.playbackTimer);
		assertNull(item(0, R.id.rotmask).getAnimation());
	}

	@Test public void pictureStepsWhileASoundPlaysAndReturnsToTheFirstFrame() throws Exception {
		ImageView picture = main.findViewById(R.id.main_pic_img);
		item(0, R.id.more_options).performClick();
		// The ticker runs on real time, not on the looper clock, so the test sleeps first and then
		// idles to run the picture steps it posted.
		Thread.sleep(500);
		idle();
		assertNotEquals(R.drawable.main_pic_0, shadowOf(picture.getDrawable()).getCreatedFromResId());

		// Once nothing plays, the next tick puts the first frame back.
		main.mediaPlayer.pause();
		Thread.sleep(500);
		idle();
		assertEquals(R.drawable.main_pic_0, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test public void choosingACategoryShowsItsSounds() {
		((Spinner) main.findViewById(R.id.spin_cat)).setSelection(3);
		assertEquals("Drops 1", text(0, R.id.more_options));
		assertEquals("More ringtones", text(2, R.id.more_options));
		assertEquals("3 of 3", text(2, R.id.counter));
	}

	@Test public void volumeBarSetsTheMusicVolumeAndIsResyncedOnFocus() {
		SeekBar bar = main.findViewById(R.id.volumebar);
		AudioManager audio = main.getSystemService(AudioManager.class);
		assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), bar.getMax());
		bar.setProgress(2);
		assertEquals(2, audio.getStreamVolume(STREAM_MUSIC));
		// Changes the volume outside the bar; regaining window focus must copy it back into the
		// bar's progress.
		audio.setStreamVolume(STREAM_MUSIC, 5, 0);
		main.onWindowFocusChanged(true);
		assertEquals(5, bar.getProgress());
	}

	@Test public void shareButtonsOpenAShareChooserWithTheStoreLink() {
		main.findViewById(R.id.sharebtn).performClick();
		// The main screen and About build the same chooser.
		assertShareChooser(shadowOf(main).getNextStartedActivity());
		A_About about = Robolectric.buildActivity(A_About.class).setup().get();
		about.findViewById(R.id.sharebtn).performClick();
		assertShareChooser(shadowOf(about).getNextStartedActivity());
	}

	static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Dubstep Ringtones android app", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=max.dubstep.ringtones", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test public void moreAppsOpensAboutWhichItsBackButtonAndBackClose() {
		main.findViewById(R.id.moreappsButton).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(A_About.class.getName(), intent.getComponent().getClassName());
		// Opening About sets e_enter as the enter animation.
		assertEquals(R.anim.e_enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		A_About about = Robolectric.buildActivity(A_About.class, intent).setup().get();
		about.findViewById(R.id.backButton).performClick();
		assertTrue(about.isFinishing());
		// The back button finishes with e_back as the enter animation, while the system back below
		// sets ex_back as the exit animation.
		assertEquals(R.anim.e_back, shadowOf(about).getPendingTransitionEnterAnimationResourceId());

		A_About again = Robolectric.buildActivity(A_About.class, intent).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(R.anim.ex_back, shadowOf(again).getPendingTransitionExitAnimationResourceId());
	}

	@Test public void arrowCountsTheOpenStopsPlaybackAndOpensTheDetailScreen() {
		item(0, R.id.more_options).performClick();
		// The arrow on item 1 stops the playing sound, writes the open count "1" and sends the
		// position and raw id as strings.
		item(1, R.id.imageView1).performClick();
		assertEquals("1", main.readFile("cbSaveFile"));
		assertFalse(main.mediaPlayer.isPlaying());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(A_Single.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("POZICIJA"));
		assertEquals(String.valueOf(R.raw.dubstep_2), intent.getStringExtra("resID"));

		A_Single single = Robolectric.buildActivity(A_Single.class, intent).setup().get();
		assertEquals("Dubstep 2", ((TextView) single.findViewById(R.id.title)).getText().toString());
		// The count is stored in a file and grows per open: the next arrow tap reads it back and
		// writes "2".
		item(0, R.id.imageView1).performClick();
		assertEquals("2", main.readFile("cbSaveFile"));
	}

	@Test public void linkEntryOpensTheWebLinkAndPlaysNothing() {
		// Item 2 is the link entry: tapping it plays nothing, and its arrow opens an http VIEW
		// intent without counting an open.
		item(2, R.id.more_options).performClick();
		assertFalse(main.mediaPlayer.isPlaying());
		item(2, R.id.imageView1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http", intent.getData().getScheme());
		assertEquals("", main.readFile("cbSaveFile"));
	}

	@Test public void everyTenthSoundTapLoadsAnInterstitial() {
		// Nine taps leave no interstitial loaded. The tenth creates one, and the tap counter
		// stored in b1 goes back to "0".
		for (int i = 0; i < 9; i++) {
			item(0, R.id.more_options).performClick();
		}
		assertNull(main.interstitialAd);
		item(0, R.id.more_options).performClick();
		assertNotNull(main.interstitialAd);
		assertEquals("0", main.readFile("b1"));
	}

	void press(int keyCode) {
		// Only the key-down event is sent, which is enough to test the back cycle.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test public void backTwiceMovesTheAppToTheBackground() {
		// The first back only shows a toast, and the second moves the task to the background
		// without finishing the activity.
		press(KeyEvent.KEYCODE_BACK);
		assertEquals("Tap again to exit!", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(main).isTaskMovedToBack());
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(shadowOf(main).isTaskMovedToBack());
		assertFalse(main.isFinishing());
	}

	@Test public void anotherKeyBetweenBacksAndAReturnRestartTheBackCycle() {
		// Any other key breaks the pair: back, A, back gives two toasts and no move. The next back
		// moves the task, and the one after that starts over with a third toast.
		press(KeyEvent.KEYCODE_BACK);
		press(KeyEvent.KEYCODE_A);
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(shadowOf(main).isTaskMovedToBack());
		assertEquals(2, ShadowToast.shownToastCount());
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(shadowOf(main).isTaskMovedToBack());
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
