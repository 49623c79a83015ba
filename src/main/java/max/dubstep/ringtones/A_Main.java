/*
 * Runs the main soundboard screen. onCreate first records a first-run flag in the private file
 * "pomocna". It then sets up MobileCore and a smart AdMob banner, looks up 31 picture ids, and
 * loads thirteen pairs of sound-name and file-name arrays. After that it wires the category
 * spinner, a volume bar tied to STREAM_MUSIC, the share button and the grid adapter. playSound
 * keeps one MediaPlayer in a field, releasing and recreating it per sound, and starts a Timer that
 * fires a PlaybackTimerTask every 100 ms. currentSound marks the active grid item, and
 * notifyDataSetChanged redraws the grid. readFile and writeFile keep small counters in app-private
 * files, and the lifecycle methods pause, resume and destroy the banner and stop playback.
 */
package max.dubstep.ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class A_Main extends Activity {


	//picture animation
	public static boolean pictureAnimating = false;
	
	
	private int zeroCounter = 0;

	//music

	//Soundboard using MediaPlayer
	MediaPlayer mediaPlayer;
	//animation
	public Animation animation;
	public AnimationSet animationSet;
	/**
	 * Set to the grid position each time playSound starts a sound.
	 */
	private int lastPlayedIndex;

	Button moreAppsButton;

	// SEEKBAR
	AudioManager audioManager = null;
	/**
	 * Its maximum is the music stream's maximum, so progress values equal stream volume steps.
	 */
	private SeekBar volumeBar;


	//UI variables
	// UI
	private String[] categoryFolders;
	/**
	 * True only when "pomocna" reads "0" in onCreate. That happens only on the launch that first
	 * created the file.
	 */
	private boolean firstRun = true;
	private Spinner categorySpinner;
	GridView soundGrid;
	TimerTask stopTask;

	MainGridAdapter soundAdapter;

	//Data variables
	// Names
	String[] soundNamesDefault, soundNames, soundNameList1, soundNameList2, soundNameList3, soundNameList4, soundNameList5, soundNameList6, soundNameList7, soundNameList8, soundNameList9, soundNameList10, soundNameList11, soundNameList12;

	// and file names
	String[] fileNameList0, fileNameList1, fileNameList2, fileNameList3, fileNameList4, fileNameList5, fileNameList6, fileNameList7, fileNameList8, fileNameList9, fileNameList10, fileNameList11, fileNameList12, currentFileNames;

	// Data variables
	int soundCount;

	/**
	 * Set to 1 when a sound starts from an idle player, and to 0 when tapping the playing sound
	 * again stops it.
	 */
	public int playState = 0;
	public int selectedCategory = 0;
	String logTag = "MainActivity";

	int pictureFrame = -1;
	/**
	 * -5 means nothing selected, which is the start value and the value after a sound is stopped
	 * by a second tap. onResume and resetCurrentSound set -1. Otherwise it holds the position of
	 * the sound last started.
	 */
	int currentSound = -5;

	boolean pictureWasAnimating = false;

	//Resource pictures
	int[] pictureIds;
	AdView bannerAd;	
	public Button shareButton;
	InterstitialAd interstitialAd;

	//Data variables
	String appName;
	String appId;
	String appAuthor;
	//End data variables
	int lastKeyCode ;
	public Typeface buttonTypeface;
	public Typeface titleTypeface;

	// Listeners
	private AdapterView.OnItemSelectedListener categorySelectListener = new MainSpinnerListener(this);

	//when we back midsound 
	private int pendingResume = 0;

	/**
	 * Returns the id of the sound
	 * 
	 * @param position Position of the item in the grid
	 */
	final int soundResourceId( int position){
		// position indexes currentFileNames, so it must be below that array's length.
		// getIdentifier returns 0 when no raw resource has that name.
		return getResources().getIdentifier(currentFileNames[position], "raw", getPackageName());
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		//save var load data on filesystem
		String f =readFile("pomocna");
		// readFile returns "" when the file is missing. So the first launch writes "0", and every
		// later launch finds content and writes "5". This must run before the check that sets
		// firstRun.
		if(f.equals(""))
		{
			writeFile("0", "pomocna");
		}
		else
		{
			writeFile("5", "pomocna");
		}
		//end var
		
		super.onCreate(savedInstanceState);
		// A window feature can only be requested before content is set, which happens in
		// setContentViewWithSlider below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//ADS

		//Init Mobilecore
		MobileCore.init(this, "YOUR_MOBILECORE_DEVELOPER_HASH", LOG_TYPE.PRODUCTION, AD_UNITS.SLIDER,AD_UNITS.OFFERWALL);
		// The main layout is installed here, so every findViewById below depends on this call.
		MobileCore.getSlider().setContentViewWithSlider(this, R.layout.main);

		// Create the adView
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
		// Unit id and size are set before the loadAd call below.
		bannerAd.setAdSize(AdSize.SMART_BANNER);

		// Lookup the adMob LinearLayout
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMob);

		// Add the adView to it
		layout.addView(bannerAd, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		// Features names, ids
		pictureIds = new int[31];
		// Fills ids for main_pic_0 through main_pic_30; a missing drawable yields id 0 at that
		// index.
		for (int i = 0; i < pictureIds.length; i++) {
			pictureIds[i] = getResources().getIdentifier("main_pic_" + i, "drawable", getPackageName());
		}

		categorySpinner = (Spinner)findViewById(R.id.spin_cat);

		categoryFolders = getResources().getStringArray(R.array.spin_category_folder);
		// Chained assignment makes the default lists and the current lists the same array objects
		// at start.
		soundNames = soundNamesDefault = getResources().getStringArray(R.array.sound_names_0);
		currentFileNames = fileNameList0 = getResources().getStringArray(R.array.file_names_0);	
		soundNameList1 = getResources().getStringArray(R.array.sound_names_1);
		fileNameList1 = getResources().getStringArray(R.array.file_names_1);
		soundNameList2 = getResources().getStringArray(R.array.sound_names_2);
		fileNameList2 = getResources().getStringArray(R.array.file_names_2);
		soundNameList3 = getResources().getStringArray(R.array.sound_names_3);
		fileNameList3 = getResources().getStringArray(R.array.file_names_3);
		soundNameList4 = getResources().getStringArray(R.array.sound_names_4);
		fileNameList4 = getResources().getStringArray(R.array.file_names_4);
		soundNameList5 = getResources().getStringArray(R.array.sound_names_5);
		fileNameList5 = getResources().getStringArray(R.array.file_names_5);
		soundNameList6 = getResources().getStringArray(R.array.sound_names_6);
		fileNameList6 = getResources().getStringArray(R.array.file_names_6);
		soundNameList7 = getResources().getStringArray(R.array.sound_names_7);
		fileNameList7 = getResources().getStringArray(R.array.file_names_7);
		soundNameList8 = getResources().getStringArray(R.array.sound_names_8);
		fileNameList8 = getResources().getStringArray(R.array.file_names_8);
		soundNameList9 = getResources().getStringArray(R.array.sound_names_9);
		fileNameList9 = getResources().getStringArray(R.array.file_names_9);
		soundNameList10 = getResources().getStringArray(R.array.sound_names_10);
		fileNameList10 = getResources().getStringArray(R.array.file_names_10);
		soundNameList11 = getResources().getStringArray(R.array.sound_names_11);
		fileNameList11 = getResources().getStringArray(R.array.file_names_11);
		soundNameList12 = getResources().getStringArray(R.array.sound_names_12);
		fileNameList12 = getResources().getStringArray(R.array.file_names_12);

		soundGrid = (GridView)findViewById(R.id.gridView);	

		// Listeners
		categorySpinner.setOnItemSelectedListener(new MainSpinnerSelectionListener(this));
		appAuthor = getResources().getString(R.string.App_author);
		//SEEKBAR


		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Both values are read from the music stream, so seek bar progress maps directly onto its
		// volume index.
		int maxVolume = audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
		int curVolume = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );

		volumeBar = (SeekBar) findViewById(R.id.volumebar);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(curVolume);

		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

		appName = getResources().getString(R.string.app_name);
		appId = getResources().getString(R.string.app_id);
		//Common init

		soundCount = soundNames.length;

		buttonTypeface = Typeface.createFromAsset(getAssets(), "ttf/ttf.ttf");

		titleTypeface = Typeface.createFromAsset(getAssets(), "ttf/ttf.ttf");
		TextView titleView = (TextView) findViewById(R.id.title);

		titleView.setSelected(true);
		titleView.setTypeface(titleTypeface);
		titleView.setText(appName);

		shareButton = (Button) findViewById(R.id.sharebtn);
		moreAppsButton = (Button) findViewById(R.id.moreappsButton);
		moreAppsButton.setTypeface(buttonTypeface);
		shareButton.setTypeface(buttonTypeface);

		
		// After the writes above the file holds "0" or "5". For example, the first launch reads
		// "0" and sets firstRun true, and the second reads "5" and sets it false.
		if(Integer.valueOf(readFile("pomocna"))==0)
		{
			firstRun = true;
		} 
		else
		{
			firstRun= false;
		}

		shareButton.setOnClickListener(new MainShareClickListener(this));

		//audio
		mediaPlayer = MediaPlayer.create( getBaseContext(), soundResourceId(0));
		// Built only after currentSound, the name arrays and the typefaces are set, since the
		// adapter receives this activity.
		soundAdapter = new MainGridAdapter(this, this);
		soundGrid.setAdapter(soundAdapter);

	}

	@Override public void onDestroy() {
		// Destroy the AdView.
		bannerAd.destroy();
		// The player can be null here because onStop releases and clears it when it was playing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

//Sharing listener
	public final void share(String subject, String text) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(sendIntent, "Share"));
	}

	public static void startPictureAnimation() {
		pictureAnimating = true;
	}

	static void resetCurrentSound(A_Main main) {
		main.currentSound = -1;
	}

	static void showFirstPicture(A_Main main) {
		ImageView pictureView = (ImageView) main.findViewById(R.id.main_pic_img);
		try {
			// The catch covers any exception here, such as a NullPointerException when the layout
			// lacks main_pic_img.
			pictureView.setImageResource(main.pictureIds[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts calls in the "b1" file and loads an interstitial after every ten
	 */
	static void countAndLoadInterstitial(A_Main main) {
		// An empty result means the file is missing, so the counter starts at "0". Calls that read
		// 0 through 8 only store the value plus one. The tenth call reads 9, resets the file to
		// "0" and loads an interstitial, so one load happens every ten calls.
		if (main.readFile("b1").equals("")) {
			main.writeFile("0", "b1");
		}
		int counter = Integer.valueOf(main.readFile("b1"));
		main.writeFile(String.valueOf(counter + 1), "b1");
		if (counter > 8) {
			main.writeFile("0", "b1");
			main.interstitialAd = new InterstitialAd(main);
			main.interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
			main.interstitialAd.loadAd(new AdRequest.Builder().build());
			main.interstitialAd.setAdListener(new AdLoadedListener(main));
		}
	}

	/**
	 * Default callback for the offerwall 
	 */
	CallbackResponse offerWallCallback = new MainConfirmationCallback(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;

		// Returns true for BACK, so the default finish never runs. The first press, after any
		// other key, shows a toast and the offer wall and remembers BACK. A second consecutive
		// press sends the task to the background. Any other key in between resets the sequence.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Double tap to exit mechanism
			if(lastKeyCode!=KeyEvent.KEYCODE_BACK)
			{
				
				Toast.makeText(this, "Tap again to exit!", Toast.LENGTH_LONG).show();
				lastKeyCode = keyCode;
				MobileCore.showOfferWall(this, offerWallCallback); //Mobile core
			}
			else if(keyCode==KeyEvent.KEYCODE_BACK && lastKeyCode==KeyEvent.KEYCODE_BACK)
			{
				// Clearing the code means the next back press starts the two-press sequence over.
				lastKeyCode = 0;
				moveTaskToBack(true);
			}
		} else {
			lastKeyCode = keyCode;
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}


	public void aboutApp(View v) {
		//Show about activity
		startActivity( new Intent(getApplicationContext(), A_About.class));
		// Must follow startActivity directly to replace the default opening transition.
		overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
	}

	/**
	 * Created during field initialization, so it uses the looper of the main thread. Runnables
	 * posted from the Timer thread therefore run on the UI thread.
	 */
	final Handler handler = new Handler();
	Timer playbackTimer = null;
	int playbackTicks = 0;
	private int playbackProgress = 0;

	Runnable updateTask  = new PlaybackTickTask(this);

	/**
	 * Posts updateTask on the handler every 100 ms until stopTask or playbackTimer is cancelled
	 */
	private void startPlaybackTimer() {
		stopTask = new PlaybackTimerTask(this);
		playbackTimer = new Timer();
		// The task runs on the Timer's own thread, first at once and then every 100 ms. A
		// cancelled Timer cannot be rescheduled, so each start creates a new one.
		playbackTimer.schedule(stopTask, 0, 100);
	}
	
	/**
	 * Plays a sound
	 * 
	 * @param position Position of the clicked item
	 */
	public final void playSound(int position) {
		// The last grid item has no sound
		if (position == soundCount-1) {
			// For example, with 20 names, position 19 does nothing.
			return;
		}
		// Recreated here because onStop may have released the player and set it to null.
		if (mediaPlayer  == null) {
			mediaPlayer = MediaPlayer.create( this.getBaseContext(), soundResourceId(position));
		}
		// onStop stores the position that was playing in pendingResume. The next tap makes that
		// position current, redraws the grid and clears the marker.
		if(pendingResume!=0){
			//resume playback
			currentSound = position;
			soundAdapter.notifyDataSetChanged();
			pendingResume = 0;
		}
		// A playing player leads to one of two cases: it switches to another sound, or it stops
		// when the same sound is tapped again. An idle player is always replaced by one for the
		// tapped position.
		if( mediaPlayer.isPlaying()) {
			// Stop, then play the clicked sound
			if( mediaPlayer != null) {
				mediaPlayer.pause();
				if(stopTask!=null)
				{
					// The task and timer are cancelled before any new timer starts, so only one
					// ticks at a time.
					stopTask.cancel();
				}
				if(playbackTimer!=null)
				{
					playbackTimer.cancel();
					playbackTimer=null;
				}
				if(currentSound!=position)
				{
					mediaPlayer.release();
					// The old player is released before the new one is created, so at most one
					// native player is held.
					mediaPlayer = MediaPlayer.create( getBaseContext(), soundResourceId(position));

					currentSound = position;
					soundAdapter.notifyDataSetChanged();
					playingIndex = position;
					soundAdapter.notifyDataSetChanged();

					mediaPlayer.start();
					startPlaybackTimer();

					playbackProgress=0;

					lastPlayedIndex = position;
					// Attached after start, so it fires when this new sound finishes.
					mediaPlayer.setOnCompletionListener(new PlaybackStopListener(this));
				} else {
					// Same sound clicked again: stop it

					if(stopTask!=null)
					{
						playState=0;
						stopTask.cancel();
					}
					if(playbackTimer!=null)
					{
						playbackTimer.cancel();
						playbackTimer=null;
					}
					soundAdapter.notifyDataSetChanged();
					mediaPlayer.release();
					// -5 restores the "nothing selected" value. A player for sound 0 is then
					// created so later isPlaying calls have an object to query.
					currentSound=-5;
					mediaPlayer = MediaPlayer.create( getBaseContext(), soundResourceId(0));
				}
			}
		} else {
			if( mediaPlayer != null) {
				if(stopTask!=null)
				{
					stopTask.cancel();
				}
				if(playbackTimer!=null)
				{
					playbackTimer.cancel();
					playbackTimer=null;

				}
				// Even an idle player is released and rebuilt, because it may hold a different
				// sound than the tapped one.
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(getBaseContext(), soundResourceId(position));
				mediaPlayer.start();			
				startPlaybackTimer();
				playingIndex = position;
				playState = 1;


				currentSound = position;
				soundAdapter.notifyDataSetChanged();

				playbackProgress=0;
				lastPlayedIndex = position;
				mediaPlayer.setOnCompletionListener(new MainPlaybackCompletionListener(this));
			}
		}
	}

	/**
	 * Reads file
	 * 
	 * @param fileName Name of the file to read from
	 * @return Returns the contents of the file
	 */
	public final String readFile (String fileName){
		String fileContents = "";
		try {
			//read data
			FileInputStream inStream = openFileInput(fileName);
			// The buffer is sized by available(). Each read refills it from the start until the
			// stream returns -1.
			byte[] buffer = new byte[inStream.available()];
			while (inStream.read(buffer) != -1){
			}
			inStream.close();
			// new String(buffer) decodes with the platform default charset.
			fileContents = fileContents+new String(buffer);
		}

		catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		// "" is returned when the file is missing or a read fails, and callers treat "" as "no
		// value yet".
		return fileContents;
	}// end readFile

	/**
	 * Writes a string to a file
	 * 
	 * @param filename Path to the file
	 * @param mytext Content of the file
	 */
	public final void writeFile (String mytext, String filename){
		try {
			//save data in file or private mode 
			FileOutputStream f = openFileOutput(filename, Context.MODE_PRIVATE); 
			f.write(mytext.getBytes());  
			f.close();
		}

		catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}


	}// end writeFile

	 /**
	  * Decodes assets/all/<photoUrl>.png and sets it as the view background. If opening fails, the
	  * exception is ignored and temp stays null.
	  */
	 public final void loadBackground(ImageView imageView, String photoUrl) {		 
	        // Load the bitmap 
	            Bitmap temp = null; 
	            BitmapFactory.Options opts = new BitmapFactory.Options(); 
	            opts.inDither = false;                     //Disable Dithering mode 
	            opts.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared 
	            opts.inInputShareable = true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future 
	            // A 32 KB scratch buffer that the decoder uses while reading the stream.
	            opts.inTempStorage = new byte[32 * 1024]; 

	            try { 
	                    InputStream assetStream = getAssets().open("all/" + photoUrl + ".png");
	                    temp = BitmapFactory.decodeStream(assetStream, null,opts); 
	                    assetStream.close();
	            } catch (IOException e) { 
	            } 
	            BitmapDrawable bd = new BitmapDrawable(temp); 
	            imageView.setBackgroundDrawable(bd); 
	    }

	/**
	 * Set alongside currentSound whenever playSound starts a sound.
	 */
	private int playingIndex;

	@Override
	public void onPause() {
		// The banner is paused before the activity itself pauses.
		bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerAd.resume();
		// -1 clears the active item, and the refresh redraws the grid without it.
		currentSound = -1;
		soundAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if( mediaPlayer != null) {
			try {
				// Only a playing player is stopped and released; an idle one is kept.
				// pendingResume then records which sound was cut off.
				if(mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					pendingResume = currentSound;
				}
			} catch (Exception e) {

			}
		}


	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Re-reads the music stream volume on every focus change, so the bar matches volume
		// changes made while the window lacked focus.
		int curVolume = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
		volumeBar.setProgress(curVolume);
		super.onWindowFocusChanged(hasFocus);
	}
}
