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
	     // Keeps pictureWasAnimating in step with the static flag pictureAnimating, calling
	     // showFirstPicture when the flag turns off.
	     if(main.pictureWasAnimating != A_Main.pictureAnimating) {
            main.pictureWasAnimating = A_Main.pictureAnimating;
           
            if (!A_Main.pictureAnimating) A_Main.showFirstPicture(main);
         }
        // Advance to the next frame of the main picture while the animation is on
        if(A_Main.pictureAnimating) {
            main.pictureFrame++;
            if(main.pictureFrame > 30) main.pictureFrame = 0;
            
            ImageView imageView = (ImageView)main.findViewById(R.id.main_pic_img);
            try{
            	imageView.setImageResource(main.pictureIds[main.pictureFrame]);
            }catch (Exception e){ e.printStackTrace();}
      	}
      	
      	try{
      		// Clears the flag once playback stops. A null or failing player clears it through the
      		// catch.
      		if (!main.mediaPlayer.isPlaying()) A_Main.pictureAnimating = false;
      	}
      	catch (Exception e){
      		e.printStackTrace();
      		A_Main.pictureAnimating = false;
      	}
	}
}
