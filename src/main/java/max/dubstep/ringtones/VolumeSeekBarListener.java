/*
 * Seek bar listener that sets the music stream volume to the bar's progress on every change, from
 * the user or from code.
 */
package max.dubstep.ringtones;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener
	implements SeekBar.OnSeekBarChangeListener {

	final A_Main main;
	
	VolumeSeekBarListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onProgressChanged(SeekBar volValue, int progress, boolean fromUser) {
		// Progress is passed as the volume index, and flags 0 means no system volume UI is shown.
		main.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar volValue) {}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
