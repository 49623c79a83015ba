/*
 * Grid adapter for A_Main's sound list that reads the activity's shared fields directly. The item
 * count is soundNames.length, so swapping that array and calling notifyDataSetChanged, as the
 * spinner selection listener does, redraws the grid. Each getView inflates a fresh row, labels it,
 * wires the play and open listeners, and marks the row at currentSound as playing with a spinning
 * mask and a pause icon.
 */
package max.dubstep.ringtones;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MainGridAdapter extends BaseAdapter
{
	
	final A_Main main;
	
	private Context context;
    public MainGridAdapter(A_Main a, Context context2)
    {
    	main = a;
        context = context2;
    }

    @Override
    public final int getCount()
    {
        return main.soundNames.length;
    }

    @Override
    public final Object getItem(int i)
    {
        // Items are addressed only by position, so no item object is exposed.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on every call instead of reusing view, so each row starts from the
        // layout defaults.
        View mView = main.getLayoutInflater().inflate(R.layout.grid_items, viewgroup, false);
        ImageView imageView = (ImageView) mView.findViewById(R.id.object);
        imageView.setClickable(true);

        TextView textviewCounter = (TextView) mView.findViewById(R.id.counter);
        // Counter text: for example, the third item with 15 file names shows "3 of 15". The total
        // comes from currentFileNames, not soundNames.
        textviewCounter.setText((i + 1) + " of " + main.currentFileNames.length);

        RelativeLayout relativeLayout1 = (RelativeLayout) mView.findViewById(R.id.RelativeLayout1);

        Button buttonSingle = (Button) mView.findViewById(R.id.more_options);
        
        ImageView arrow = (ImageView) mView.findViewById(R.id.imageView1);
       
        ImageView rotmask = (ImageView)mView.findViewById(R.id.rotmask);
        
        buttonSingle.setText(main.soundNames[i]);
        buttonSingle.setTypeface(main.buttonTypeface);
       
        
        // The row, the label and the icon start playback through ItemPlayListener. The arrow
        // opens the detail screen.
        relativeLayout1.setOnClickListener(new ItemPlayListener(main, i));
        buttonSingle.setOnClickListener(new ItemPlayListener(main, i));
        arrow.setOnClickListener(new ItemOpenListener(main, i));
        
        // Spin the mask of the item that is currently playing
        if(i == main.currentSound) {
        	// animationSet and animation live on A_Main, so each redraw of the playing row
        	// replaces them.
        	main.animationSet = new AnimationSet(false);
        	main.animationSet.setInterpolator(new LinearInterpolator());
        	
        	main.animation = AnimationUtils.loadAnimation(main.getApplicationContext(), R.anim.anim_rot);
        	main.animation.setInterpolator(new LinearInterpolator());
        	try{
	    		// While the player is playing, the animation runs for the track's duration in ms;
	    		// otherwise the duration from anim_rot stays. Any exception here is printed and
	    		// ignored.
	    		if(main.mediaPlayer != null && main.mediaPlayer.isPlaying()){
	    			int duration = main.mediaPlayer.getDuration();
	    			main.animation.setDuration(duration);
	    		}
        	}catch (Exception e){e.printStackTrace();}
			main.animationSet.addAnimation(main.animation);
			
        	rotmask.startAnimation(main.animationSet);
        	
        	main.loadBackground(imageView, "pause_btn");
        	
        } else {
        	// Rows that are not playing get no rotation and show the play icon.
        	rotmask.clearAnimation();
        	main.loadBackground(imageView, "play_btn");
        }
        
        imageView.setOnClickListener(new ItemPlayListener(main, i));
        return mView;
    }
}
