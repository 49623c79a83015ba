/*
 * Broadcast receiver whose onReceive is empty, so any broadcast it receives has no effect.
 */
package max.dubstep.ringtones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
