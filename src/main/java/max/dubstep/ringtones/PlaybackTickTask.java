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
	     // Keeps stateFlag in step with the static flag adEnabled, calling showFirstPicture when
	     // the flag turns off.
	     if(main.stateFlag != A_Main.adEnabled) {
            main.stateFlag = A_Main.adEnabled;
           
            if (!A_Main.adEnabled) A_Main.showFirstPicture(main);
         }
        // Advance to the next frame of the main picture while the animation is on
        if(A_Main.adEnabled) {
            main.selectedCategory++;
            if(main.selectedCategory > 30) main.selectedCategory = 0;
            
            ImageView imageView = (ImageView)main.findViewById(R.id.main_pic_img);
            try{
            	imageView.setImageResource(main.pictureIds[main.selectedCategory]);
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
