package max.dubstep.ringtones;

import android.view.View;

public final class ItemOptionsListener implements android.view.View.OnClickListener
{
	
	final A_Main main;
	
    public ItemOptionsListener(A_Main a, int i)
    {
        main = a;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // Order: play, enable ads, then notify selection.
        main.playSound(position);
        A_Main.enableAds();
        A_Main.countAndLoadInterstitial(main);
    }

    private final int position;
}
