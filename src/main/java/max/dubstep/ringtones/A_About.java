/*
 * Shows the about screen. onCreate starts MobileCore with the slider and offerwall units and
 * installs the about_app layout through the slider. It then puts a medium-rectangle AdMob banner
 * into the adMob container, loads it, and shows the app name in the asset font. The share and back
 * buttons get listener objects built with this activity, and share() opens a plain-text
 * ACTION_SEND chooser. onDestroy destroys the banner, and a back press plays a custom transition.
 */
package max.dubstep.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

public class A_About extends Activity {

		Button backButton;
		Button shareButton;
	
		//Data variables
		String appName;
		String appId;
		String appAuthor;
		/**
		 * Kept as a field so onDestroy can destroy the same banner that onCreate built.
		 */
		AdView adViewAbout;

		@Override public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			//Init Mobilecore

			MobileCore.init(this, "YOUR_MOBILECORE_DEVELOPER_HASH", LOG_TYPE.PRODUCTION, AD_UNITS.SLIDER, AD_UNITS.OFFERWALL); 
			//Set slider ad
			MobileCore.getSlider().setContentViewWithSlider(this, R.layout.about_app);
			
			// Create the adView
		    adViewAbout = new AdView(this);
		    // Unit id and size must be set before loadAd below, which starts the request.
		    adViewAbout.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
		    adViewAbout.setAdSize(AdSize.MEDIUM_RECTANGLE);
		 
		    // Lookup the adMob LinearLayout
		    LinearLayout layout = (LinearLayout)findViewById(R.id.adMob);
		 
		    // Add the adView to it
		    layout.addView(adViewAbout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		 
		    // Initiate a generic request to load it with an ad
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adViewAbout.loadAd(adRequest);
			
			
			
			// These lookups depend on the about_app layout installed through the slider above; a
			// missing id makes findViewById return null.
			backButton = (Button) findViewById(R.id.backButton);
			shareButton = (Button) findViewById(R.id.sharebtn);
			appName = getResources().getString(R.string.app_name);
			appId = getResources().getString(R.string.app_id);
			appAuthor = getResources().getString(R.string.App_author);
			Typeface font = Typeface.createFromAsset(getAssets(), "ttf/ttf.ttf");
			TextView titleView = (TextView) findViewById(R.id.title);
			
			// A TextView scrolls as a marquee only while selected, and only if its layout enables
			// marquee ellipsizing.
			titleView.setSelected(true);
			titleView.setTypeface(font);
			titleView.setText(appName);
			
			shareButton.setOnClickListener(new AboutShareListener(this));
			
			backButton.setOnClickListener(new AboutCloseListener(this));
			
		}
		//Sharing listener
		public final void share(String subject, String text) {
			//Share the app
			Intent sendIntent = new Intent(Intent.ACTION_SEND);  

			sendIntent.setType("text/plain"); 

			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);  
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);  

			// createChooser shows the app picker on every share instead of reusing a default
			// handler.
			startActivity(Intent.createChooser(sendIntent, "Share")); 
		}
		@Override public void onDestroy() {
			// The banner is torn down before the superclass finishes destroying the activity.
			adViewAbout.destroy();
			super.onDestroy();
		}
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Called right after super.onBackPressed() finishes the activity, so these animations
			// replace the default exit transition.
			overridePendingTransition(R.anim.e_back, R.anim.ex_back);
		}

	}
