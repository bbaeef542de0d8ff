/*
 * Finds the activity the manifest marks as launcher, builds it through Robolectric's full
 * lifecycle, then walks its content view tree and prints the text of every visible text view.
 * AppTest reuses launch and open to reach each screen the same way.
 */
package com.galsalin.tool.zoomer.binoculars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher screen that the
 * manifest names, then prints what it shows. Run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The launch intent comes from the package manager's view of the manifest; if no launcher
     * activity is declared it is null and open fails on getComponent.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the screen that the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The unchecked cast trusts the caller's T; a class the manifest names but the test
        // classpath lacks throws ClassNotFoundException.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the window visible, so the
        // returned screen is in the resumed state.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // android.R.id.content holds only the layout the screen set, which leaves out the window
        // decoration.
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A GONE or INVISIBLE view returns here, so none of its children are printed either.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields extend TextView, so they print too, each tagged with its own
        // class name.
        if (view instanceof TextView) System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
