/*
 * Holds app-wide static settings, plus three helpers that open the store page, the developer's
 * listing or a share chooser from any Context. onCreate stores the application context in a static
 * field, so code without an Activity, such as the crash handler that schedules a restart, can
 * reach system services. The flags for_play and for_slide_me decide which link each helper uses.
 * The activities' menu handlers call the helpers, and they hide menu items according to the have_*
 * flags.
 */
package com.galsalin.tool.zoomer.binoculars;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppMY extends Application{

	
	public static String AD_ID="YOUR_AD_UNIT_ID";
	public static String PACKAGE_NAME = "com.galsalin.tool.zoomer.binoculars";
	public static Context application_context;
	public static boolean have_rate = true;
	public static boolean have_more = true;
	public static boolean have_share = true;
	public static boolean for_slide_me = false;
	/**
	 * This is computed once, at class initialization, as the negation of for_slide_me. Assigning
	 * for_slide_me later at runtime does not update it, so both flags can end up true or both
	 * false.
	 */
	public static boolean for_play = !for_slide_me;
	/**
	 * Built once from PACKAGE_NAME at class initialization, so changing PACKAGE_NAME later leaves
	 * this link unchanged.
	 */
	public static String GOOGLE_LINK_APP = "https://play.google.com/store/apps/details?id=" +PACKAGE_NAME;
	public static String GOOGLE_LINK_USER = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String SLIDEME_LINK_APPLICATION = "http://www.mobiles24.com/search/user/exampleuser/free-android-apps";
	public static String SLIDEME_LINK_MORE = "http://www.mobiles24.com/search/user/exampleuser/free-android-apps";
	public static String NASLOV_NA_SHARE = "Binoculars Zoomer Tool";
	public static String TEXT_BEFORE_APP_LINK = "";
	public static String TEXT_AFTER_APP_LINK = "";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Stays null until the Application is created, so static readers must not run earlier.
		application_context=getApplicationContext();
	}
	
	
	 public static void startPleaseRateApp( Context kontekst) 
	    { 
		// Only the Play path does anything. With for_play false the method returns silently, and
		// with no app for the market: URI startActivity throws.
		if (for_play){	 
	        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGE_NAME));   
	        kontekst.startActivity(marketIntent);
	        Toast.makeText(kontekst, "Please rate my application", Toast.LENGTH_LONG).show();
		}	
	    }
	 
	 public static void startMoreApps(Context kontekst) 
	    { 
		if (have_more){	 
		// Play takes precedence: SlideMe is used only when for_play is false.
		if (for_play){
	        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_LINK_USER));   
	        kontekst.startActivity(marketIntent);
		} else 
			if (for_slide_me){
		        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SLIDEME_LINK_MORE));   
		        kontekst.startActivity(marketIntent);
			}
		}
	    }
		 
	 
	 public static void startShareIntent(Context kon) 
	    { 
		 	 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		 	 sharingIntent.setType("text/plain");
			// If both flags are true, the second putExtra overwrites the first, so the Play link
			// is sent. If neither is true, no text extra is added.
			if (for_slide_me) sharingIntent.putExtra(Intent.EXTRA_TEXT, SLIDEME_LINK_APPLICATION);
			if (for_play) sharingIntent.putExtra(Intent.EXTRA_TEXT, GOOGLE_LINK_APP);
		 	 // NEW_TASK lets this be started from a non-Activity context such as
		 	 // application_context.
		 	 sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 	 sharingIntent.putExtra(Intent.EXTRA_SUBJECT,NASLOV_NA_SHARE);
		 	 kon.startActivity(Intent.createChooser(sharingIntent,"Share with"));
	    }
}
