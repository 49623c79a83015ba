/*
 * Completion listener with the same effect as MainPlaybackCompletionListener, except that
 * playState is set to 0 before stopTask and playbackTimer are cancelled. It also resets
 * currentSound and refreshes the grid.
 */
package max.dubstep.ringtones;

import android.media.MediaPlayer;

final class PlaybackStopListener
    implements android.media.MediaPlayer.OnCompletionListener
{
	
	final A_Main main;
	
	PlaybackStopListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
        main.playState = 0;
        if(main.stopTask != null)
            main.stopTask.cancel();
        if(main.playbackTimer != null) {
            main.playbackTimer.cancel();
            main.playbackTimer = null;
        }
        A_Main.resetCurrentSound(main);
        main.soundAdapter.notifyDataSetChanged();
    }
}
