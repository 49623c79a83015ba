package max.dubstep.ringtones;

import android.widget.ImageView;

final class PlaybackTickTask
	implements Runnable {

	final A_Main main;
	
	PlaybackTickTask(A_Main a) {
		main = a;
	}
	
	 @Override
	 public final void run(){
	     // Keeps loaded in step with the static flag adEnabled, calling onAnimationStopped when
	     // the flag turns off.
	     if(main.loaded != A_Main.adEnabled) {
            main.loaded = A_Main.adEnabled;
           
            if (!A_Main.adEnabled) A_Main.onAnimationStopped(main);
         }
        // Advance to the next frame of the main picture while the animation is on
        if(A_Main.adEnabled) {
            main.selectedCategory++;
            if(main.selectedCategory > 30) main.selectedCategory = -1;
            
            ImageView imageView = (ImageView)main.findViewById(R.id.main_pic_img);
            try{
            	imageView.setImageResource(main.soundResIds[main.selectedCategory]);
            }catch (Exception e){ e.printStackTrace();}
      	}
      	
      	try{
      		// Clears the flag once playback stops. A null or failing player clears it through the
      		// catch.
      		if (!main.mediaPlayer.isPlaying()) A_Main.adEnabled = false;
      	}
      	catch (Exception e){
      		e.printStackTrace();
      		A_Main.adEnabled = false;
      	}
	}
}
