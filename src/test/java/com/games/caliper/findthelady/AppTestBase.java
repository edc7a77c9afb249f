/*
 * Before each test, makes every media source openable, runs AsyncTasks on the calling thread, puts
 * Main's animation delay back and turns sound on; after each test, it releases audio. The static
 * helpers launch a screen and then let one second of main-looper time pass. They also find and tap
 * views by their text, read which drawable resource a view shows, and read or write settings.
 * Last, they look into SoundManager's private track list by reflection to tell whether the
 * background music plays.
 */
package com.games.caliper.findthelady;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.games.caliper.findthelady.helpers.SettingsFactory;
import com.games.caliper.findthelady.helpers.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's set-up for the app under Robolectric: media that MediaPlayer can open, AsyncTasks run
 * at once, and the app's static state as a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() {
        // An empty MediaInfo for every data source lets Robolectric's MediaPlayer prepare whatever
        // file SoundManager points it at.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // AsyncTask bodies run at once on the calling thread, so only what they post to the main
        // looper waits for idleFor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // AnimationDelay is static and outlives a test, so it is set back to 1000 each time;
        // GameTest checks that it is still 1000 after a loss.
        Main.AnimationDelay = 1000;
        SoundManager.setAudio(true);
    }

    @After
    public void releaseAudio() {
        SoundManager.Release();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        // One second of looper time lets delayed posts from onCreate and onResume run before the
        // caller looks at the screen.
        idleFor(1000);
        return controller;
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return launch(activityClass, intent).get();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view in root whose text is the given word, as a player finds a button. */
    static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is used, and this throws IndexOutOfBoundsException when no view contains
        // the text.
        return found.get(0);
    }

    static View click(Activity activity, String text) {
        View button = viewWithText(activity.getWindow().getDecorView(), text);
        button.performClick();
        return button;
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static String setting(String name) {
        // A throwaway Activity supplies the Context, so settings can be read or written without
        // any game screen open.
        return SettingsFactory.getSetting(Robolectric.buildActivity(Activity.class).get(), name);
    }

    static void save(String name, String value) {
        SettingsFactory.setSetting(Robolectric.buildActivity(Activity.class).get(), name, value);
    }

    /** Whether SoundManager's background track is playing. */
    static boolean musicPlaying() throws ReflectiveOperationException {
        Field tracks = SoundManager.class.getDeclaredField("lstAudio");
        tracks.setAccessible(true);
        // Reads the static lstAudio list, then looks up the public AudioTrackId and
        // AudioTrackPlayer fields on each entry's own class.
        for (Object track : (List<?>) tracks.get(null)) {
            Field id = track.getClass().getField("AudioTrackId");
            Field player = track.getClass().getField("AudioTrackPlayer");
            id.setAccessible(true);
            player.setAccessible(true);
            if (id.getInt(track) == R.raw.backgroundaudio && player.get(track) != null
                    && ((MediaPlayer) player.get(track)).isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
