/*
 * Spinner listener that switches A_Main's sound category. On each selection it stores the position
 * in selectedCategory, restarts the grid's layout animation, and swaps soundNames and
 * currentFileNames to the pair for that category. It then recomputes soundCount and notifies the
 * adapter, so MainGridAdapter redraws with the new lengths. soundCount has to follow the swap
 * because ItemOpenListener treats position soundCount - 1 as its special last item.
 */
package max.dubstep.ringtones;

import android.view.View;
import android.widget.AdapterView;

final class MainSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	
	final A_Main main;
	
	MainSpinnerSelectionListener(A_Main a) {
		main = a;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Stored even for positions outside 0 to 12, where the lists stay as they were.
        main.selectedCategory = i;
        // The layout animation is scheduled to run on the grid's next layout, which the adapter
        // notification below leads to.
        main.soundGrid.scheduleLayoutAnimation();
        // Positions 0–12 each swap in a name list and a file-name list together. Position 0 uses
        // soundNamesDefault, and after that position n uses soundNameList<n> with fileNameList<n>.
        // Any other position keeps the current lists.
        switch(i)
        {
        case 0:
            main.soundNames = main.soundNamesDefault;
            main.currentFileNames = main.fileNameList0;
            break;

        case 1:
            main.soundNames = main.soundNameList1;
            main.currentFileNames = main.fileNameList1;
            break;

        case 2:
            main.soundNames = main.soundNameList2;
            main.currentFileNames = main.fileNameList2;
            break;

        case 3:
            main.soundNames = main.soundNameList3;
            main.currentFileNames = main.fileNameList3;
            break;

        case 4:
            main.soundNames = main.soundNameList4;
            main.currentFileNames = main.fileNameList4;
            break;

        case 5:
            main.soundNames = main.soundNameList5;
            main.currentFileNames = main.fileNameList5;
            break;

        case 6:
            main.soundNames = main.soundNameList6;
            main.currentFileNames = main.fileNameList6;
            break;
        case 7:
            main.soundNames = main.soundNameList7;
            main.currentFileNames = main.fileNameList7;
            break;

        case 8:
            main.soundNames = main.soundNameList8;
            main.currentFileNames = main.fileNameList8;
            break;
        case 9:
            main.soundNames = main.soundNameList9;
            main.currentFileNames = main.fileNameList9;
            break;
        case 10:
            main.soundNames = main.soundNameList10;
            main.currentFileNames = main.fileNameList10;
            break;
        case 11:
            main.soundNames = main.soundNameList11;
            main.currentFileNames = main.fileNameList11;
            break;
        case 12:
            main.soundNames = main.soundNameList12;
            main.currentFileNames = main.fileNameList12;
            break;
        default:
        	break;
        }
        // For example, a list of 24 names gives soundCount 24, so position 23 becomes the last
        // item.
        main.soundCount = main.soundNames.length;
        main.soundAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the selection leaves the current category and its lists in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
