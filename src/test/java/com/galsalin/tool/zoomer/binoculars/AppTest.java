/*
 * Drives the app's screens under Robolectric. Each test launches Start through AppStart, reaches
 * the camera screen (QuizSablonActivity) or the settings screen (Preferencesss) by clicking
 * Start's buttons and opening the intent they fire, then checks intents, menus, camera state,
 * preferences and the crash handler. The AppMY flags, zoom_var, the default uncaught-exception
 * handler and the security manager live for the whole process, so tests that change them rely on
 * restore running after each one. Camera surfaces get no host callbacks here, so surfaceUp invokes
 * them by hand.
 */
package com.galsalin.tool.zoomer.binoculars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.ads.AdView;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Read when the test instance is built, before launch installs a ForseCloseHandler, so it
     * holds the test host's handler and restore can put it back.
     */
    private final Thread.UncaughtExceptionHandler hostHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        // These are the values every test assumes unless it sets its own: rate, more and share
        // shown, Play store links in use, SlideMe off.
        AppMY.have_rate = AppMY.have_more = AppMY.have_share = AppMY.for_play = true;
        AppMY.for_slide_me = false;
        // A static field, so a value left by one test would otherwise carry into the next.
        QuizSablonActivity.zoom_var = 0;
        Thread.setDefaultUncaughtExceptionHandler(hostHandler);
        // The crash test clears its manager itself, but this covers a failure that happens before
        // it gets there.
        System.setSecurityManager(null);
    }

    private static Start start() throws Exception {
        // The cast holds only while the manifest's launcher activity is Start.
        return (Start) AppStart.launch();
    }

    /**
     * performClick runs the listener at once; getNextStartedActivity takes the next queued intent,
     * or null when the click started nothing, which several tests use to show a button did
     * nothing.
     */
    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static QuizSablonActivity cameraScreen() throws Exception {
        // Each call launches a fresh Start; the returned screen is resumed but its camera surface
        // callbacks have not yet run.
        return AppStart.open(click(start(), R.id.button_start));
    }

    private static Preferencesss settings() throws Exception {
        return AppStart.open(click(start(), R.id.button_prefs));
    }

    private static Menu menu(Activity screen) {
        // The PopupMenu serves only as a source of an empty Menu and is never shown.
        Menu menu = new PopupMenu(screen, null).getMenu();
        // Both calls are made, as the host does, so items the screen drops in onPrepareOptionsMenu
        // are gone too.
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void launchShowsWelcomeInstallsCrashHandlerAndStoresDefaults() throws Exception {
        Start start = start();
        // The launch stores the application context in a static field.
        assertSame(start.getApplicationContext(), AppMY.application_context);
        assertEquals("Welcome to Binoculars Zoomer", ((TextView) start.findViewById(R.id.TextView03)).getText().toString());
        // restartIntent is a PendingIntent; its saved intent shows it targets Start, which the
        // crash test relies on.
        assertEquals(Start.class.getName(), shadowOf(Start.restartIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ForseCloseHandler);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(start);
        // Each fallback is the opposite of the stored default, so these pass only if launch
        // actually stored sound off and vibration on.
        assertFalse(prefs.getBoolean("sound_on_off", true));
        assertTrue(prefs.getBoolean("vibrate_on_off", false));
    }

    @Test
    public void startButtonOpensCameraScreen() throws Exception {
        assertEquals(QuizSablonActivity.class.getName(), click(start(), R.id.button_start).getComponent().getClassName());
    }

    @Test
    public void settingsOpenFromButtonAndFromSettingsMenu() throws Exception {
        Preferencesss settings = settings();
        // On the settings screen the settings menu item opens another settings screen.
        shadowOf(settings).clickMenuItem(R.id.menu_prefs);
        assertEquals(Preferencesss.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensStorePageFromButtonAndEveryMenu() throws Exception {
        String page = "market://details?id=com.galsalin.tool.zoomer.binoculars";
        Start start = start();
        assertView(click(start, R.id.button_rate), page);
        // Only the button shows this toast; the menu loop below checks the intent alone.
        assertEquals("Please rate my application", ShadowToast.getTextOfLatestToast());
        // The same rate item opens the same page from all three screens.
        for (Activity screen : new Activity[] {start, cameraScreen(), settings()}) {
            shadowOf(screen).clickMenuItem(R.id.menu_rate);
            assertView(shadowOf(screen).getNextStartedActivity(), page);
        }
    }

    @Test
    public void offPlayRateDoesNothingAndMoreOpensSlideMe() throws Exception {
        // With Play off and SlideMe on, rate starts nothing and shows no toast, while more
        // switches to the SlideMe link.
        AppMY.for_play = false;
        AppMY.for_slide_me = true;
        Start start = start();
        assertNull(click(start, R.id.button_rate));
        assertNull(ShadowToast.getLatestToast());
        assertView(click(start, R.id.button_more), AppMY.SLIDEME_LINK_MORE);
    }

    @Test
    public void moreAppsOpensDeveloperPageFromButtonAndMenu() throws Exception {
        Start start = start();
        assertView(click(start, R.id.button_more), AppMY.GOOGLE_LINK_USER);
        shadowOf(start).clickMenuItem(R.id.menu_more);
        assertView(shadowOf(start).getNextStartedActivity(), AppMY.GOOGLE_LINK_USER);
    }

    @Test
    public void flagsOffHideButtonsAndMenuItemsAndMoreDoesNothing() throws Exception {
        // With all three flags off, the buttons are GONE and the menu items removed; a click on
        // the GONE more button still runs its listener, which starts nothing.
        AppMY.have_rate = AppMY.have_more = AppMY.have_share = false;
        Start start = start();
        Menu menu = menu(start);
        for (int id : new int[] {R.id.button_rate, R.id.button_more, R.id.button_share})
            assertEquals(View.GONE, start.findViewById(id).getVisibility());
        for (int id : new int[] {R.id.menu_rate, R.id.menu_more, R.id.menu_share})
            assertNull(menu.findItem(id));
        assertNull(click(start, R.id.button_more));
    }

    @Test
    public void shareOffersStoreLinkInChooser() throws Exception {
        // The click wraps an ACTION_SEND intent in a chooser; the inner intent rides in
        // EXTRA_INTENT.
        Intent chooser = click(start(), R.id.button_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(AppMY.GOOGLE_LINK_APP, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppMY.NASLOV_NA_SHARE, send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exitFinishesEachScreen() throws Exception {
        Start start = start();
        // Start has an exit button; the other two screens exit through their menu.
        click(start, R.id.button_exit);
        assertTrue(start.isFinishing());
        for (Activity screen : new Activity[] {cameraScreen(), settings()}) {
            shadowOf(screen).clickMenuItem(R.id.menu_exit);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void menusDropSaveAndWallpaperAndSettingsOnlyOnSettingsScreen() throws Exception {
        Activity[] screens = {start(), cameraScreen(), settings()};
        for (Activity screen : screens) {
            Menu menu = menu(screen);
            assertNull(menu.findItem(R.id.menu_save));
            assertNull(menu.findItem(R.id.menu_set_wallpaper));
            // menu_prefs is present only on the settings screen, which is why its menu has one
            // item more.
            assertEquals(screen instanceof Preferencesss, menu.findItem(R.id.menu_prefs) != null);
            assertEquals(screen instanceof Preferencesss ? 5 : 4, menu.size());
        }
    }

    private static ShadowSurfaceView.FakeSurfaceHolder holder(QuizSablonActivity screen) {
        // The fake holder keeps the callbacks the screen registered on its SurfaceView.
        return shadowOf((SurfaceView) screen.findViewById(R.id.surface_camera)).getFakeSurfaceHolder();
    }

    /** Calls the surface callbacks as the host would, and returns the camera that they opened. */
    private static Camera surfaceUp(QuizSablonActivity screen) {
        // Each callback gets surfaceCreated then surfaceChanged at 640 by 480, the order the host
        // uses.
        for (SurfaceHolder.Callback callback : holder(screen).getCallbacks()) {
            callback.surfaceCreated(holder(screen));
            callback.surfaceChanged(holder(screen), 0, 640, 480);
        }
        // Reads the screen's private mCam by reflection; it stays null when opening failed.
        return ReflectionHelpers.getField(screen, "mCam");
    }

    @Test
    public void surfaceOpensCameraStartsPreviewAndReleasesIt() throws Exception {
        QuizSablonActivity screen = cameraScreen();
        Camera camera = surfaceUp(screen);
        Camera.Parameters p = camera.getParameters();
        // The screen picks the first supported preview size, JPEG pictures and automatic flash.
        assertEquals(p.getSupportedPreviewSizes().get(0), p.getPreviewSize());
        assertEquals(ImageFormat.JPEG, p.getPictureFormat());
        assertEquals("auto", p.get("flash-mode"));
        assertTrue(shadowOf(camera).isPreviewing());
        assertNotNull(shadowOf(camera).getPreviewDisplay());
        // Destroying the surface must stop the preview and release the camera.
        for (SurfaceHolder.Callback callback : holder(screen).getCallbacks())
            callback.surfaceDestroyed(holder(screen));
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        // The user leaves and comes back: the recreated surface opens the camera again.
        Instrumentation host = ReflectionHelpers.getField(screen, "mInstrumentation");
        host.callActivityOnPause(screen);
        host.callActivityOnStop(screen);
        host.callActivityOnRestart(screen);
        host.callActivityOnStart(screen);
        host.callActivityOnResume(screen);
        // A new surface gets fresh callbacks, so the screen must open a new camera, not reuse the
        // released one.
        Camera reopened = surfaceUp(screen);
        assertNotNull(reopened);
        assertTrue(shadowOf(reopened).isPreviewing());
    }

    /**
     * A Robolectric shadow making every Camera.open throw; it applies only to the test whose
     * Config names it.
     */
    @Implements(Camera.class)
    public static class CameraInUse extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("camera in use");
        }
    }

    @Test
    @Config(shadows = CameraInUse.class)
    public void cameraThatCannotOpenFinishesScreen() throws Exception {
        QuizSablonActivity screen = cameraScreen();
        // The failed open inside surfaceCreated must finish the screen instead of crashing it.
        surfaceUp(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void zoomStepsWithinZeroAndMaxZoom() throws Exception {
        QuizSablonActivity screen = cameraScreen();
        Camera camera = surfaceUp(screen);
        Camera.Parameters p = camera.getParameters();
        // The shadow camera reports zoom only through these string keys, which gives a max zoom of
        // 2.
        p.set("zoom-supported", "true");
        p.set("max-zoom", 2);
        camera.setParameters(p);
        // button1 steps zoom in: 0 to 1 to 2, then stays at 2. Button01 steps out: 2 to 1 to 0,
        // then stays at 0.
        for (int i = 0; i < 3; i++) screen.findViewById(R.id.button1).performClick();
        assertEquals(2, camera.getParameters().getZoom());
        for (int i = 0; i < 3; i++) screen.findViewById(R.id.Button01).performClick();
        assertEquals(0, camera.getParameters().getZoom());
    }

    @Test
    public void autofocusAskedOncePerFiveSeconds() throws Exception {
        QuizSablonActivity screen = cameraScreen();
        Camera camera = surfaceUp(screen);
        // A zoom click asks for autofocus; once its callback has run, another click within five
        // seconds asks for none.
        screen.findViewById(R.id.button1).performClick();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        screen.findViewById(R.id.Button01).performClick();
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        // Moving the main looper on by 5000 ms lets the next click ask again.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.Button01).performClick();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void backClosesStartButNotCameraScreen() throws Exception {
        Start start = start();
        QuizSablonActivity camera = cameraScreen();
        for (Activity screen : new Activity[] {start, camera}) {
            // A down then an up event form one back press; Start finishes on it, the camera screen
            // ignores it.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(start.isFinishing());
        assertFalse(camera.isFinishing());
        // Android 4.0 and later refuse a window type change once the window is added.
        assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, camera.getWindow().getAttributes().type);
    }

    @Test
    public void settingsSummariesAndStaticsFollowSwitches() throws Exception {
        Preferencesss settings = settings();
        CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("sound_on_off");
        CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate_on_off");
        // Summaries start from the defaults stored at launch.
        assertEquals("sound is off", sound.getSummary());
        assertEquals("vibrations are on", vibrate.getSummary());
        sound.setChecked(true);
        vibrate.setChecked(false);
        // Runs anything the change posted to the main looper before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("sound is on", sound.getSummary());
        assertEquals("vibrations are off", vibrate.getSummary());
        // The statics sound and vib follow the switches.
        assertTrue(Preferencesss.sound);
        assertFalse(Preferencesss.vib);
    }

    @Test
    public void crashInAnyThreadSetsRestartAlarmAndExitsWithTwo() throws Exception {
        start();
        int[] status = {-1};
        // Catches System.exit: it records the code and throws so the JVM keeps running, and allows
        // every other check, including the removal below. On JDK 18 and later setSecurityManager
        // throws unless the JVM runs with java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        // Taken before the crash, so the alarm must fall 1200 ms after some moment in this window;
        // for example a handler running at 1003 with before at 1000 sets 2203, which lies within
        // [2200, now + 1200].
        long before = System.currentTimeMillis();
        // A thread other than main shows the default handler covers any thread; join waits because
        // the handler runs on the crashing thread.
        Thread crashing = new Thread(() -> { throw new IllegalStateException("crash"); });
        crashing.start();
        crashing.join();
        System.setSecurityManager(null);
        assertEquals(2, status[0]);
        AlarmManager alarms = (AlarmManager) AppMY.application_context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The alarm reuses the very PendingIntent stored on Start.
        assertSame(Start.restartIntent, alarm.operation);
        assertTrue(alarm.triggerAtTime >= before + 1200 && alarm.triggerAtTime <= System.currentTimeMillis() + 1200);
    }

    @Test
    public void startAndCameraScreensShowBanner() throws Exception {
        for (Activity screen : new Activity[] {start(), cameraScreen()})
            assertTrue(((ViewGroup) screen.findViewById(R.id.linearLayout_down)).getChildAt(0) instanceof AdView);
    }
}
