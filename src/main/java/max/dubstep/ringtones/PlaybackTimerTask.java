/*
 * Periodic TimerTask that links a java.util.Timer to A_Main: each tick hands A_Main.updateTask to
 * A_Main.handler.
 */
package max.dubstep.ringtones;

import java.util.TimerTask;

final class PlaybackTimerTask
	extends TimerTask {

	final A_Main main;

	PlaybackTimerTask(A_Main a) {
		main = a;
	}

	@Override
	public final void run() {
		// Runs on the timer's thread, so the picture step is posted to the main thread.
		main.handler.post(main.updateTask);
	}
}
