/*
 * Click listener for a grid item's arrow, holding that item's position. At the last position it
 * opens a fixed web page in a browser. At every other position it increments the counter in
 * cbSaveFile, calls playSound with currentSound while the player is playing, and starts A_Single
 * with the position, resource id and name as string extras.
 */
package max.dubstep.ringtones;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ItemOpenListener implements android.view.View.OnClickListener
{
	
	final A_Main main;
	
    public ItemOpenListener(A_Main a, int i)
    {
        main = a;
        position = i;
    }

	@Override
	public final void onClick(View view) {
        // For example, with soundCount 20, position 19 opens the page and positions 0 to 18 open
        // the detail screen.
        if(position == main.soundCount - 1) {
            Uri uri = Uri.parse("http://app.toneshub.com/?cid=1011");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            main.startActivity(intent);
        } else {
            // Increments an integer counter stored as text in cbSaveFile, e.g. "4" becomes "5".
            // An empty or missing file starts at "0"; other non-numeric content throws here.
            if (main.readFile("cbSaveFile").equals("")) {
                main.writeFile("0", "cbSaveFile");
            }
            String s = Integer.toString(Integer.valueOf(main.readFile("cbSaveFile")) + 1);
            main.writeFile(s, "cbSaveFile");            
            
            if (main.mediaPlayer != null && main.mediaPlayer.isPlaying()) {
	            main.playSound(main.currentSound);
            }
            Intent intent1 = new Intent(main.getApplicationContext(), A_Single.class);
            // The numbers are passed as strings because A_Single reads them with getStringExtra
            // and Integer.valueOf.
            intent1.putExtra("POZICIJA", Integer.toString(position));
            intent1.putExtra("resID", Integer.toString(main.soundResourceId(position)));
            intent1.putExtra("Name", main.soundNames[position]);
            main.startActivity(intent1);
            main.overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
        }
    }
	
	private final int position;
}
