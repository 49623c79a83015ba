/*
 * Completion listener that cancels stopTask and playbackTimer, clearing the timer field, then sets
 * playState to 0, resets currentSound and refreshes the grid so that no row shows as playing.
 */
package max.dubstep.ringtones;

import android.media.MediaPlayer;

final class MainPlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
	final A_Main main;
	
	MainPlaybackCompletionListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
        if(main.stopTask != null)
            main.stopTask.cancel();
        if(main.playbackTimer != null) {
            main.playbackTimer.cancel();
            main.playbackTimer = null;
        }
        main.playState = 0;
        A_Main.resetCurrentSound(main);
        main.soundAdapter.notifyDataSetChanged();
    }
}
