/*
 * Splash timer thread that sleeps in 100 ms steps until time reaches 2000, about 2 seconds. In its
 * finally block it opens A_Main and finishes the splash, so this happens even after an exception
 * such as an interruption.
 */
package max.dubstep.ringtones;

import android.content.Intent;

final class SplashThread
	extends Thread{
	
	final A_Splash splash;
	
	int time;
	
	SplashThread(A_Splash a) {
		splash = a;
		
		time = 0;
	}
	@Override
	public final void run() {
		try{
			super.run();
			for(;time < 2000; time+=100){                
				sleep(100);                        
			}
		}
		catch(Exception exception) {
			System.out.println("EXc=" + exception);
		}
		finally {
			Intent intent = new Intent(splash,A_Main.class);
			splash.startActivity(intent);
			splash.finish();
		}
	}

}
