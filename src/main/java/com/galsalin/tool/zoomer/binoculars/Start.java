/*
 * Sets up the app's launch screen. Before anything else, it records a pending intent that
 * relaunches this screen and installs a process-wide crash handler. It then fills in default
 * preferences, the title text and six buttons, and appends a banner ad at the bottom. The rate,
 * more-apps and share entries, both as buttons and as options-menu items, appear only when the
 * matching AppMY flag is true. Two private flags, read by the key and window callbacks, let the
 * screen swallow the back and home keys.
 */
package com.galsalin.tool.zoomer.binoculars;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Start extends Activity {


    /**
     * Stays null until the first onCreate runs; because it is public and static, it outlives any
     * single instance of this screen.
     */
    public static PendingIntent restartIntent = null;

    /**
     * While true, onKeyDown returns false for the back key without passing it on, so the default
     * back action never runs.
     */
    private boolean disableBACK = false;
    /**
     * While true, onKeyDown drops the home key, and onAttachedToWindow changes the window type so
     * that the key is delivered to this activity at all.
     */
    private boolean disableHOME = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // Built before the handler on the next line is installed, so it is already set if later
        // steps throw. It copies the launching intent, flags included. It is static, so every
        // new instance of this screen overwrites it.
        restartIntent = PendingIntent.getActivity(AppMY.application_context, 0, new Intent(getIntent()), 0);
        // Applies to every thread in the process that has no handler of its own, and replaces any
        // earlier default handler.
        Thread.setDefaultUncaughtExceptionHandler(new ForseCloseHandler());

        //set default values of preferences
        PreferenceManager.setDefaultValues(this, R.xml.preferences1, false);

        ((TextView) findViewById(R.id.TextView03)).setText(getString(R.string.start_app_text) + " " + getString(R.string.app_name));

        //start button
        findViewById(R.id.button_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Start.this, QuizSablonActivity.class);
                startActivity(i);
            }
        });

        //rate button
        findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMY.startPleaseRateApp(Start.this);
            }
        });
        // The listener is attached first; hiding the button with GONE also frees its space in the
        // layout.
        if (!AppMY.have_rate) findViewById(R.id.button_rate).setVisibility(View.GONE);

        //more apps button
        findViewById(R.id.button_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMY.startMoreApps(Start.this);
            }
        });
        if (!AppMY.have_more) findViewById(R.id.button_more).setVisibility(View.GONE);

        //preferences button
        findViewById(R.id.button_prefs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Start.this, Preferencesss.class);
                startActivity(i);
            }
        });

        //share button
        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMY.startShareIntent(Start.this);
            }
        });
        if (!AppMY.have_share) findViewById(R.id.button_share).setVisibility(View.GONE);

        //exit button
        findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Add adview
        AdView adView = new AdView(this, AdSize.BANNER, AppMY.AD_ID);
        // The banner is added as the last child of the bottom layout, after whatever that layout
        // already holds.
        LinearLayout linearLayout_down = (LinearLayout) findViewById(R.id.linearLayout_down);
        linearLayout_down.addView(adView);
        adView.loadAd(new AdRequest());
    }

    /**
     * Runs before each display of the menu; the save, wallpaper and preferences items never show
     * here, and the rate, more and share items follow the same AppMY flags as the buttons.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {

        //Remove menu items
        menu.removeItem(R.id.menu_save);
        menu.removeItem(R.id.menu_set_wallpaper);
        menu.removeItem(R.id.menu_prefs);
        if (!AppMY.have_rate) menu.removeItem(R.id.menu_rate);
        if (!AppMY.have_more) menu.removeItem(R.id.menu_more);
        if (!AppMY.have_share) menu.removeItem(R.id.menu_share);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Menu creation
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Menu selection actions
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_prefs:
                Intent i_prefs = new Intent(Start.this, Preferencesss.class);
                startActivity(i_prefs);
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
        // Returns true for any id, even one not matched above, so every selection is reported as
        // handled.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super leaves the key unhandled here, so the activity's
        // default back behavior is skipped.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && disableBACK) {
            return false;
        } else if ((keyCode == KeyEvent.KEYCODE_HOME) && disableHOME) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disableHOME) {
            // keyguard window type, so the home key reaches this activity
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
    }
}
