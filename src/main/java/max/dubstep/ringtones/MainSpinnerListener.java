/*
 * Item-selection listener for an adapter view in A_Main whose two callbacks are empty, so
 * selecting or clearing a choice changes nothing.
 */
package max.dubstep.ringtones;

import android.view.View;
import android.widget.AdapterView;

final class MainSpinnerListener
	implements AdapterView.OnItemSelectedListener {
	
	final A_Main main;
	
	MainSpinnerListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
