/*
 * Settings screen that loads the preferences XML and mirrors the sound and vibration switches into
 * the static fields sound and vib and into each preference's summary text. updateSummary rereads
 * both keys from the default shared preferences on create and after every change the registered
 * listener reports. It also shows the shared options menu, trimmed by AppMY's flags, and sends the
 * rate, more and share items to AppMY's helpers.
 */
package com.galsalin.tool.zoomer.binoculars;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class Preferencesss extends PreferenceActivity implements
	SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static copies refreshed only by updateSummary, so they keep their initial true values until
     * this screen has been opened in the current process.
     */
    public static boolean vib = true;
    public static boolean sound = true;
	
	public void onSharedPreferenceChanged(SharedPreferences p, String k) {

		// The changed key is ignored; both summaries are refreshed on any change.
		updateSummary();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences1);
	
		// Set up a listener whenever a key changes
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		updateSummary();
	}

	public void updateSummary() {
		// A key that was never saved reads as sound off but vibration on, because the two defaults
		// differ.
		sound = (PreferenceManager.getDefaultSharedPreferences(getBaseContext())).getBoolean("sound_on_off",false);
		vib = (PreferenceManager.getDefaultSharedPreferences(getBaseContext())).getBoolean("vibrate_on_off",true);
		
		
		// findPreference returns null for a key absent from preferences1, and setSummary would
		// then throw, so these keys must match the XML.
		if (sound)
			getPreferenceScreen()
					.findPreference("sound_on_off")
					.setSummary(getString(R.string.sound_is_on));
		else
			getPreferenceScreen()
			.findPreference("sound_on_off")
			.setSummary(getString(R.string.sound_is_off));
		
		
		if (vib)
			getPreferenceScreen()
					.findPreference("vibrate_on_off")
					.setSummary(getString(R.string.vibrations_are_on));
		else
			getPreferenceScreen()
			.findPreference("vibrate_on_off")
			.setSummary(getString(R.string.vibrations_are_off));
	}

	
	
	
	
	
	
	 @Override
	    public boolean onPrepareOptionsMenu (Menu menu) {
	              
	    	// Save and wallpaper exist in the shared menu resource but have no handler, so they
	    	// are always removed here.
	    	menu.removeItem(R.id.menu_save);
	    	menu.removeItem(R.id.menu_set_wallpaper);
	    	
	    	if (!AppMY.have_rate) menu.removeItem(R.id.menu_rate);
	        if (!AppMY.have_more) menu.removeItem(R.id.menu_more);
	    	if (!AppMY.have_share) menu.removeItem(R.id.menu_share);	
	    	
	        return super.onPrepareOptionsMenu(menu);
	    }


	 @Override
     public boolean onCreateOptionsMenu(Menu menu) {
     	MenuInflater inflater = getMenuInflater(); 
     	inflater.inflate(R.menu.menu, menu);
       return true; 
     } 
     
     
     @Override
     public boolean onOptionsItemSelected(MenuItem item) 

     { 
    	  
     	switch (item.getItemId()) 
       { 
     	case R.id.menu_prefs: 
             // Opens another instance of this same screen, since the prefs item is kept in this
             // menu.
             Intent intent = new Intent(this, Preferencesss.class); 
           startActivity(intent); 
           break; 
     	case R.id.menu_share: 
            AppMY.startShareIntent(this);
          break;
     	case R.id.menu_more: 
            AppMY.startMoreApps(this);
          break;  
     	case R.id.menu_exit: 
     	    finish();
          break;
          case R.id.menu_rate: 
          	   AppMY.startPleaseRateApp(this);
            break;  
          
       } 
      // Returns true for every id, including unhandled ones, so each selection counts as consumed.
      return true; 
     } 

}
