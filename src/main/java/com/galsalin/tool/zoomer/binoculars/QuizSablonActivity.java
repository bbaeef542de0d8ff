/*
 * Full-screen camera preview with zoom-in and zoom-out buttons and a banner ad. onCreate registers
 * this activity as the surface callback. surfaceCreated opens the camera and picks a preview size,
 * surfaceChanged attaches the display and starts the preview, and surfaceDestroyed releases the
 * camera. Each button moves the static zoom_var within 0..max zoom, starts autofocus at most once
 * per 5-second window using focus_started and handler h, and writes the parameters back. The Back
 * key is swallowed, and Home is too on versions before 4.0.
 */
package com.galsalin.tool.zoomer.binoculars;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class QuizSablonActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Static, so the level persists across instances in one process. The camera only gets it on
     * the next button tap, because surfaceCreated does not apply it.
     */
    static int zoom_var=0;
	private Camera mCam;

	private SurfaceView mCamSV;

	private SurfaceHolder mCamSH;
	
	private boolean disableBACK = true;
	private boolean disableHOME = true;
	private boolean focusable = true;
	/**
	 * Set when a button starts autofocus and cleared by h 5000 ms later; while it is true, taps
	 * change zoom without refocusing.
	 */
	private boolean focus_started = false;

	 // re-enables autofocus after the delay set by the zoom buttons
	 Handler h = new Handler() {
		
		 // Any message clears the flag; the buttons send only the empty message 0.
		 public void handleMessage(Message msg) {
		        super.handleMessage(msg);
		        focusable = true;
		        focus_started = false;
		      }
		   };	
	
	 private boolean isPreviewRunning = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure anywhere in layout or button setup is swallowed, and execution continues to
		// the ad code below.
		try{
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);

		
		
		setContentView(R.layout.main);
		
		// Must follow setContentView, because it looks up the SurfaceView in that layout.
		initCamera();

	    Button zin = (Button) findViewById(R.id.button1);
		zin.setOnClickListener(new OnClickListener() {
	    public void onClick(View v) {
	    	try{	
	    	Parameters p = mCam.getParameters();
	    	int maxZoom = p.getMaxZoom();
	    	zoom_var++;
	    	// Example: maxZoom 30 and zoom_var 30 gives 31, which is clamped back to 30.
	    	if (zoom_var>maxZoom) {
				zoom_var=maxZoom;
			}
	    	
	    	if (p.isZoomSupported()) {
	    		p.setZoom(zoom_var);
	    	}
	    	
	    	// Locks the anonymous listener, not the activity; both listeners run on the main
	    	// thread.
	    	synchronized (this) {
	            if (!focus_started) {
	                mCam.autoFocus(new AutoFocusCallBackImpl());
	                focus_started = true;
	                h.sendEmptyMessageDelayed(0, 5000);
	           }
	       }
	   
	    	// Sets the rotation recorded for captured JPEGs; it does not rotate the preview.
	    	p.setRotation(90);

	    	// Nothing reaches the camera until here. If this throws, zoom_var has already moved:
	    	// from 5 it stays at 6 while the camera remains at 5.
	    	mCam.setParameters(p);
	    	try {
				mCam.startPreview();
			} catch (Throwable e) {
		        Log.e("vvv", "set preview error.", e);
		    }
	    	}catch (Exception ig){};}});	
	    
		// Same steps as zoom-in except that the counter is lowered, after the autofocus check.
		Button zout = (Button) findViewById(R.id.Button01);
		zout.setOnClickListener(new OnClickListener() {
		 public void onClick(View v) {
			 try{
		    	Parameters p = mCam.getParameters();

		    	
		    	
		    	synchronized (this) {
		            if (!focus_started) {
		                mCam.autoFocus(new AutoFocusCallBackImpl());
		                focus_started = true;
		                h.sendEmptyMessageDelayed(0, 5000);
		           }
		       }
		    	
		    	zoom_var--;
		    	// Example: 0 gives -1, which is clamped back to 0.
		    	if (zoom_var<0) {
					zoom_var=0;
				}
		    	
		    	if (p.isZoomSupported()) {
		    		p.setZoom(zoom_var);
		    	}
		    	p.setRotation(90);
		    	mCam.setParameters(p);
		    	try {
					mCam.startPreview();
				} catch (Throwable e) {
			        Log.e("vvv", "set preview error.", e);
			    }
		    }catch (Exception ig){};}});	    
	    }catch (Exception ig) {};	   
	    
	   
		// Runs outside the try, so the banner loads even if camera setup failed; it needs
		// linearLayout_down in the main layout.
		AdView adView = new AdView(this, AdSize.BANNER, AppMY.AD_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout_down);
		layout.addView(adView); 

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

	      
	      
	}

	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	       try {
	    		// Reapplies the current parameters unchanged, then attaches the holder and
	    		// restarts the preview. Any failure, including a null mCam, is silently ignored.
	    		Parameters parameters = mCam.getParameters();
	    		mCam.setParameters(parameters);
	    		try {
					mCam.setPreviewDisplay(holder);
				} catch (Exception e1) {};
	    		mCam.startPreview(); 
	    	} catch (Exception e) {	
	        }

	    }

	/**
	 * Called by system when the surface is created; opens the Camera and
	 * sets up its preview parameters.
	 * 
	 * @param holder
	 *            The SurfaceHolder whose surface is being created.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		
		try {
			// If the camera cannot be opened, for example because another app holds it, the
			// activity closes.
			mCam = Camera.open();
		} catch (Exception e) {
			finish();
			return;
		}

		try {
			

			Parameters p= mCam.getParameters();
			List<Size> previewSizes= p.getSupportedPreviewSizes();
			// Takes whichever supported size the list begins with, without matching it to the
			// surface dimensions.
			Size previewSize=previewSizes.get(0);
			p.setPreviewSize(previewSize.width, previewSize.height);
			p.setPictureFormat(ImageFormat.JPEG);
			// Uses the raw parameter key string rather than a typed setter.
			p.set("flash-mode", "auto");

			mCam.setParameters(p);

			try {
				// Only attaches the display; the preview is started in surfaceChanged, which
				// follows this callback.
				mCam.setPreviewDisplay(holder);
			} catch (Throwable t) {
		        Log.e("vvv", "set preview error.", t);
		    }
		   
		} catch (Exception e) {}
	}

	/**
	 * Called by system when the surface is destroyed; stops the camera.
	 * 
	 * @param holder
	 *            The SurfaceHolder whose surface is being destroyed.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		

		// Frees the camera whenever the surface goes away, so surfaceCreated can open it again
		// when the surface returns.
		stopCamera();
		

	}

	/**
	 * Init the camera surface and register for its callbacks
	 */
	private void initCamera() {
		
			try {
				mCamSV = (SurfaceView) findViewById(R.id.surface_camera);
				
			mCamSH = mCamSV.getHolder();
		
			mCamSH.addCallback(this);
		
			// Camera preview needs push buffers on older Android versions; newer versions ignore
			// this call.
			mCamSH.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		} catch (Exception e) {	}
	}

	/**
	 * stop the Camera preview and release the Camera.
	 */
	private void stopCamera() {
	
		try {
			
			// The surface callback stays registered, so a recreated surface reopens the camera;
			// setting mCam to null makes later button taps fail into their catch blocks.
			if (mCam != null) {
				
				mCam.stopPreview();
				
				mCam.release();
				
				mCam = null;
				
			}
				
		} catch (Exception e) {
		
	}
	}

	 @Override
	    public boolean onPrepareOptionsMenu (Menu menu) {
	              
	    	menu.removeItem(R.id.menu_save);
	    	menu.removeItem(R.id.menu_set_wallpaper);
	    	// Unlike the settings screen, this menu also drops prefs, so the menu_prefs case below
	    	// is not reached from it.
	    	menu.removeItem(R.id.menu_prefs);
	    	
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
	    public boolean onOptionsItemSelected(MenuItem item) {

	        switch (item.getItemId()) {
	            case R.id.menu_prefs:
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
	        
	        return true;
	    }
	 
	    
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// disableBACK is only assigned at its declaration, so Back never reaches super and the
	    	// user leaves through the Exit item.
	    	if ((keyCode==KeyEvent.KEYCODE_BACK)&&(disableBACK)) {return false;}
	    	if ((keyCode==KeyEvent.KEYCODE_HOME)&&(disableHOME)) {return false;}	    	
	    	return super.onKeyDown(keyCode, event);
	    }

	    @Override
	    public void onAttachedToWindow()
	    {
	        super.onAttachedToWindow();
	        // Before Android 4.0 this window type lets onKeyDown receive Home, which the check above
	        // then swallows; later versions refuse a type change once the window is added.
	        if(disableHOME && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	        }
	    }

	    
	    /**
	     * The focus result is ignored; the 5-second handler clears focus_started, not this
	     * callback.
	     */
	    private class AutoFocusCallBackImpl implements AutoFocusCallback {

	        @Override
	        public void onAutoFocus(boolean focused, Camera camera) {
	       
	        }
	    }
	    

	}
