/*
 * Click handler bound to one grid position: each tap sends that fixed position to
 * A_Main.playSound, then drives the static picture animation and the interstitial tap counter
 * shared by all items.
 */
package max.dubstep.ringtones;

import android.view.View;

public final class ItemPlayListener implements android.view.View.OnClickListener
{
	
	final A_Main main;
	
    public ItemPlayListener(A_Main a, int i)
    {
        main = a;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // Order: play, start the picture animation, then count the tap for the interstitial.
        main.playSound(position);
        A_Main.startPictureAnimation();
        A_Main.countAndLoadInterstitial(main);
    }

    private final int position;
}
