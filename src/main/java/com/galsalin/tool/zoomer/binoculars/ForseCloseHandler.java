package com.galsalin.tool.zoomer.binoculars;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Relies on AppMY.onCreate having run, since application_context is read when a crash arrives.
 */
public class ForseCloseHandler implements Thread.UncaughtExceptionHandler { 
 
    public void uncaughtException(Thread thread, Throwable ex) { 
        ex.printStackTrace();
         
    	AlarmManager mgr = (AlarmManager) AppMY.application_context.getSystemService(Context.ALARM_SERVICE); 
        // schedule a restart of the app shortly after the process exits
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1200, Start.restartIntent);
        // Exit status 2 ends the process right away, so the alarm above is what brings the app
        // back.
        System.exit(2);
}
}
