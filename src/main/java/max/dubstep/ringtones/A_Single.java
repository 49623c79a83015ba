/*
 * Detail screen for one sound, opened with the string extras POZICIJA, resID and Name, which
 * onCreate parses into position, resId and name after setting up the slider layout, a banner ad
 * and a custom font. The alarm, notification and ringtone handlers each copy the raw resource
 * resId to "Sound Board Sounds/<name>.mp3" on external storage, replace any media store row for
 * that path with a new one, and make it the system default of their type. The contact handler
 * starts a contact picker with request code 7, and onActivityResult then gives the picked contact
 * that same file as its custom ringtone.
 */
package max.dubstep.ringtones;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class A_Single extends Activity{

    /**
     * Parsed from the POZICIJA extra in onCreate.
     */
    private int position;
    /**
     * Used as the display title and as the base of the copied file name, so two sounds with the
     * same name write to one file.
     */
    private String name;
    /**
     * Raw resource id of the sound, parsed from the resID extra; every file copy reads from it.
     */
    private int resId;
    Button backButton;
    String appName;
    String appId;
    /**
     * Media store URI returned by the latest insert in one of the three default-setting handlers;
     * it stays null until one of them reaches its insert.
     */
    private Uri ringtoneUri;
    /**
     * Kept as a field so onDestroy can destroy the same ad view that onCreate built.
     */
    AdView adView;
    String authorName;

    /**
     * Copies until read returns -1, in chunks of up to 1 MiB, and flushes the output. Both streams
     * are closed here, also when the copy throws.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buffer = new byte[1024*1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
        } finally {
            input.close();
            output.close();
        }
    }
    
    /**
     * Opens A_About. overridePendingTransition must come right after startActivity so the
     * enter/exit pair applies to this transition.
     */
    public void aboutApp(View view) {
    	Intent i = new Intent(getApplicationContext(), A_About.class);
        startActivity(i);
        overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
	}
    
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                if (resultCode == RESULT_OK) {
        	        Uri result = data.getData();
        	        // The picked contact URI ends in the contact id, which becomes the _ID
        	        // selection argument of the update at the end.
        	        String contactId = result.getLastPathSegment();
        	       
        	        File sdCard = Environment.getExternalStorageDirectory();
        	        // This is the folder the three default-setting handlers write to, so every
        	        // path overwrites one file per sound name.
        	        File externalDir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        	        // mkdirs returns false when the folder already exists, and the result is not
        	        // checked, so an existing folder is fine.
        	        externalDir.mkdirs();
        	        try {
        	            // For example, name "Drop" gives .../Sound Board Sounds/Drop.mp3.
        	            File independentPath = new File(externalDir, name + ".mp3");
        	            
        	            // FileOutputStream truncates any existing file, and copyStream closes both
        	            // streams when it is done.
        	            OutputStream out = new FileOutputStream(independentPath);
        	            InputStream in = getResources().openRawResource(resId);
        	            copyStream(in, out);
        	            // Holds only CUSTOM_RINGTONE, for the contacts update at the end.
        	            final ContentValues values = new ContentValues();
        	            
              	      Context mContext = getApplicationContext();
              	      
              	      String[] projection = new String[] {
              	          MediaStore.Audio.Media.DATA,
              	          MediaStore.Audio.Media._ID,
              	          MediaStore.Audio.Media.TITLE,
              	          MediaStore.MediaColumns.DISPLAY_NAME,
            	          MediaStore.Audio.Media.IS_RINGTONE
              	      };
              	      
              	      ContentResolver media = mContext.getContentResolver();
              	      // Looks up media rows whose DATA column equals this exact absolute path.
              	      Cursor cur = media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
              	          projection,
              	          MediaStore.Audio.Media.DATA + " = ?",
              	          new String[] { independentPath.getAbsolutePath() }, null);
              	   
              	      // When the query returns null, both the URI lookup and the insert are
              	      // skipped.
              	      if (cur != null) {
	            	    	  boolean alreadyRingtone = false;
                	          int idColumn = cur.getColumnIndex(MediaStore.Audio.Media._ID);
                	          int pathColumn = cur.getColumnIndex(MediaStore.Audio.Media.DATA);
                	          int ringtoneColumn = cur.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
                	           // A row flagged IS_RINGTONE "1" gives the path's media table URI
                	           // with the row _ID appended, for example .../media/42. If several
                	           // rows match, the last one wins, because put replaces the earlier
                	           // value.
                	           while(cur.moveToNext()) {
              	              String filePath = cur.getString(pathColumn);
              	              if (cur.getString(ringtoneColumn)!= null && cur.getString(ringtoneColumn).equals("1")) {
              	                  Uri rUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(filePath),
              	                      cur.getString(idColumn));
              	                  alreadyRingtone = true;
              	                  values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, rUri.toString());
              	              }
              	          }
              	          
              	          // Closed once all matching rows have been read, before any insert.
              	          cur.close();
              	          // Not yet registered as a ringtone: add the file to the media store first
              	          if (!alreadyRingtone){
              	              // Requests a media scan before the manual insert below.
              	              Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
              	              mContext.sendBroadcast(scanFileIntent);
              	      
              	              Uri newUri = MediaStore.Audio.Media.getContentUriForPath(independentPath.getAbsolutePath());
              	              ContentValues cv = new ContentValues();
              	              ContentResolver resolver = mContext.getContentResolver();
              	              // Removes any row still recorded for the path, such as one not
              	              // flagged as a ringtone, so the insert below leaves a single row for
              	              // the file.
              	              resolver.delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[] { independentPath.getAbsolutePath() });

              	              cv.put(MediaStore.MediaColumns.DATA, independentPath.getAbsolutePath());
              	              cv.put(MediaStore.MediaColumns.TITLE, name);
              	              // The size comes from the file just written, after copyStream has
              	              // flushed and closed it.
              	              cv.put(MediaStore.MediaColumns.SIZE, independentPath.length());
              	              cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
              	              cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
              	              
              	              Uri path = MediaStore.Audio.Media.getContentUriForPath(independentPath.getAbsolutePath());
              	              
              	              // The new row's URI string becomes the contact's CUSTOM_RINGTONE. If
              	              // insert returns null, toString throws and the catch shows the
              	              // not_set toast.
              	              String sPath = resolver.insert(path, cv).toString();
              	              values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, sPath);
              	              Log.i("LOG", "uriString: " + sPath);
              	          }
        	            } 
        	            // Writes CUSTOM_RINGTONE to the contact row whose _ID is contactId. This
        	            // path shows no success toast.
        	            mContext.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, ContactsContract.Contacts._ID + " = ?", new String[] { contactId });
        	        }
        	        catch (Exception e) {
        	            // Any failure in the copy, query, insert or update ends here.
        	            Toast.makeText(getApplicationContext(), name + " " + getString(R.string.not_set), Toast.LENGTH_LONG).show();
        	        }
                } 
        }
    }	
		
 	
 	/**
 	 * super finishes the activity first. The back animation pair is the same one
 	 * SingleBackListener uses.
 	 */
 	@Override
 	public void onBackPressed() {
 		super.onBackPressed();
 		overridePendingTransition(R.anim.e_back,
 				R.anim.ex_back);
 	}
  
	
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// MobileCore is initialised before its slider sets the content view on the next line, and
		// every findViewById below depends on that layout.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.SLIDER, MobileCore.AD_UNITS.OFFERWALL);
		MobileCore.getSlider().setContentViewWithSlider(this, R.layout.other);
	    // The banner is built in code, placed in the adMob LinearLayout at full width and
	    // wrap-content height, then loaded.
	    adView = new AdView(this);
	
	    adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
	    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
	
	    // findViewById returns null if the layout has no adMob view, and addView would then throw.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.adMob);
	    LinearLayout.LayoutParams adLayout = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	    layout.addView(adView, adLayout);
	
	    AdRequest adRequest = new AdRequest.Builder().build(); 
	    adView.loadAd(adRequest);

	    Intent pozicija = getIntent();
        // Both numbers arrive as decimal strings such as "3". A missing extra throws a
        // NullPointerException and a non-numeric one throws a NumberFormatException, so onCreate
        // fails in either case.
        position = Integer.valueOf(pozicija.getStringExtra("POZICIJA").toString());
        resId = Integer.valueOf(pozicija.getStringExtra("resID").toString());
        name = pozicija.getStringExtra("Name");
        backButton = (Button) findViewById(R.id.backButton); 
        authorName = getResources().getString(R.string.App_author);
        TextView tv = (TextView) findViewById(R.id.title);
		// setSelected(true) lets a marquee-ellipsized TextView scroll its text.
		tv.setSelected(true);
		appName = getResources().getString(R.string.app_name);
		appId = getResources().getString(R.string.app_id);
       
        // createFromAsset throws when the asset is missing. The same font is applied to the title
        // and to four text views.
        Typeface font = Typeface.createFromAsset(getAssets(),"ttf/ttf.ttf");
        TextView textviewTitle = (TextView) findViewById(R.id.title);
        textviewTitle.setSelected(true);
        textviewTitle.setTypeface(font);
        textviewTitle.setText(name);
        
        TextView textview1 = (TextView) findViewById(R.id.textView1);
        textview1.setTypeface(font);
        
        TextView textview2 = (TextView) findViewById(R.id.TextView01);
        textview2.setTypeface(font);
        
        TextView textview3 = (TextView) findViewById(R.id.TextView02);
        textview3.setTypeface(font);
        
        TextView textview4 = (TextView) findViewById(R.id.TextView03);
        textview4.setTypeface(font);

      	backButton.setOnClickListener (new SingleBackListener(this)); 
    }

    /**
     * The ad view is destroyed before super.onDestroy.
     */
    @Override public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

   
	/**
	 * Click handler. Copies the sound, registers it with all four category flags and makes it the
	 * default alarm. On any exception a toast says the sound could not be set.
	 */
	public void postaviAlarmTone(View view) {
    	File sdCard = Environment.getExternalStorageDirectory();
        File externalDir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        externalDir.mkdirs();
        try {
            File independentPath = new File(externalDir, name + ".mp3");
            
            OutputStream out = new FileOutputStream(independentPath);
            InputStream in = getResources().openRawResource(resId);
            copyStream(in, out);
            final ContentValues values = new ContentValues();
            // The row is flagged as ringtone, notification, alarm and music alike, so the one row
            // qualifies for every sound category.
            values.put(MediaStore.MediaColumns.DATA, independentPath.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            
            // getContentUriForPath picks the internal or the external audio table from the path
            // prefix.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(independentPath.getAbsolutePath());
            			
			
			// Deleting the old row first keeps one row per path when the same sound is set again.
			getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { independentPath.getAbsolutePath() });
			
			ringtoneUri = getContentResolver().insert(uri, values);
			// Without the WRITE_SETTINGS permission this call throws, and the catch shows the
			// not_set toast.
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, ringtoneUri);

            Toast.makeText(getApplicationContext(), name + " " + getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_LONG).show();
        }catch (Exception e) { 
            Toast.makeText(getApplicationContext(), name + " " + getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }  

	}
	
    /**
     * Request code 7 must match the case in onActivityResult, which does the file work after a
     * contact is chosen.
     */
    public void postaviKontaktRingtone(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 7);
    }

	/**
	 * Runs the same steps as postaviAlarmTone, but the file becomes the default notification
	 * sound.
	 */
	public void postaviNotificationTone(View view) {
    	File sdCard = Environment.getExternalStorageDirectory();
        File externalDir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        externalDir.mkdirs();
        try {
            File independentPath = new File(externalDir, name + ".mp3");
            
            OutputStream out = new FileOutputStream(independentPath);
            InputStream in = getResources().openRawResource(resId);
            copyStream(in, out);
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, independentPath.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(independentPath.getAbsolutePath());
            			
			
			getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { independentPath.getAbsolutePath() });
			
			ringtoneUri = getContentResolver().insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, ringtoneUri);

            Toast.makeText(getApplicationContext(), name + " " + getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG).show();
        }catch (Exception e) { 
            Toast.makeText(getApplicationContext(), name + " " + getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }  
	}
	
	/**
	 * Runs the same steps as postaviAlarmTone, but the file becomes the default ringtone and the
	 * success toast is short.
	 */
	public void postaviRingtone(View view) {
	    File sdCard = Environment.getExternalStorageDirectory();
        File externalDir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        externalDir.mkdirs();
        try {
            File independentPath = new File(externalDir, name + ".mp3");
            
            OutputStream out = new FileOutputStream(independentPath);
            InputStream in = getResources().openRawResource(resId);
            copyStream(in, out);
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, independentPath.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(independentPath.getAbsolutePath());
            			
			
			getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { independentPath.getAbsolutePath() });
			
			ringtoneUri = getContentResolver().insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, ringtoneUri);

            Toast.makeText(getApplicationContext(), name + " " + getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT).show();
        }catch (Exception e) { 
            Toast.makeText(getApplicationContext(), name + " " + getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }
	} 

}
