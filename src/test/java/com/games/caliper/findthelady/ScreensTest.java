/*
 * Checks the screens around the game: Splash opening Menu and later showing an interstitial,
 * Menu's buttons and music, the chosen background on every screen, the high score table, the
 * Settings actions and the rules screen. Each test saves the settings it needs, opens screens with
 * start or launch, then reads the intents they start, the drawables they show and the toasts or
 * log lines they leave.
 */
package com.games.caliper.findthelady;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.games.caliper.findthelady.helpers.SoundManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Splash, Menu, high scores, settings and how to play: jobs 1, 2 and 11 to 13 of shared/SCOPE.md. */
public class ScreensTest extends AppTestBase {

    private static String screen(Intent intent) {
        // Gives the class an intent targets, for comparison with Class.getName().
        return intent.getComponent().getClassName();
    }

    private static String cell(HighScore highScore, int row, int column) {
        TableLayout table = (TableLayout) highScore.findViewById(R.id.layout_highScore);
        // The row is the rank counted from 0; column 0 holds the rank number, column 1 the date
        // and column 2 the value.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void splashOpensMenuThenShowsTheInterstitialWhenDestroyed() {
        ActivityController<Splash> splash = launch(Splash.class, new Intent());

        Intent menu = nextStarted(splash.get());
        assertEquals(Menu.class.getName(), screen(menu));
        // getFlags must equal exactly this flag, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, menu.getFlags());
        assertTrue(splash.get().isFinishing());
        // Finishing alone shows no interstitial.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        splash.pause().stop().destroy();
        // Destroying Splash shows the interstitial, and the logged message carries the ad unit id
        // it was given.
        assertEquals("Interstitial shown: stand-in-interstitial", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void splashLeftDuringItsWaitsOpensNoMenuOfItsOwn() {
        // The waits are held back until each splash below has been rotated or left with Back.
        List<Runnable> waits = new ArrayList<>();
        // Holding the runnables keeps each Splash's wait pending through the rotation and the Back
        // press.
        ShadowPausedAsyncTask.overrideExecutor(waits::add);
        ActivityController<Splash> rotated = Robolectric.buildActivity(Splash.class).setup();
        rotated.recreate();
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        while (!waits.isEmpty()) {
            // The held waits run in the order they were queued, each followed by 100 ms of looper
            // time for what it posts.
            waits.remove(0).run();
            idleFor(100);
        }

        // rotated.get() is the instance made by recreate; it starts Menu once, and the null check
        // below rules out a second start.
        assertEquals(Menu.class.getName(), screen(nextStarted(rotated.get())));
        assertNull(nextStarted(rotated.get()));
    }

    @Test
    public void menuButtonsStartTheirScreensWithTheGameToPlay() {
        Menu menu = start(Menu.class, new Intent());

        click(menu, "Start");
        Intent game = nextStarted(menu);
        assertEquals(Main.class.getName(), screen(game));
        assertEquals(0, game.getIntExtra("SCORE", -1));
        // A new game passes score 0 and an empty hand.
        assertEquals("", game.getStringExtra("LAST_HAND"));

        click(menu, "Continue");
        game = nextStarted(menu);
        assertEquals(0, game.getIntExtra("SCORE", -1));
        // With nothing saved, Continue passes score 0 and "0,1,2" with no trailing comma.
        assertEquals("0,1,2", game.getStringExtra("LAST_HAND"));
        save("User_Score", "6");
        // Saved values pass through unchanged, trailing comma included.
        save("Last_hand", "2,0,1,");
        click(menu, "Continue");
        game = nextStarted(menu);
        assertEquals(6, game.getIntExtra("SCORE", -1));
        assertEquals("2,0,1,", game.getStringExtra("LAST_HAND"));

        click(menu, "High Scores");
        assertEquals(HighScore.class.getName(), screen(nextStarted(menu)));
        click(menu, "Settings");
        assertEquals(Settings.class.getName(), screen(nextStarted(menu)));
    }

    @Test
    public void menuMusicPlaysUnlessTheAudioStateIsFalse() throws Exception {
        // Only "false" keeps the music off; the other two states must let it play.
        String[] states = {"", "true", "false"};
        for (String state : states) {
            save("Audio_State", state);
            ActivityController<Menu> menu = launch(Menu.class, new Intent());
            // The state is the failure message, so it names the case that failed.
            assertEquals(state, !state.equals("false"), musicPlaying());
            menu.pause().stop().destroy();
        }
    }

    @Test
    public void everyScreenShowsTheChosenBackground() {
        save("Background", "4");
        // Screens and roots pair by index, and each root id is the top layout of the screen in the
        // same position.
        Class<?>[] screens = {Splash.class, Menu.class, Main.class, Lose.class, HighScore.class,
                Settings.class, HowToPlay.class};
        int[] roots = {R.id.activity_splash, R.id.activity_menu, R.id.activity_main, R.id.activity_lose,
                R.id.activity_high_score, R.id.activity_settings, R.id.activity_how_to_play};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass checks that each class is an Activity, so start's type bound holds.
            Activity activity = start(screens[i].asSubclass(Activity.class), new Intent());
            assertEquals(screens[i].getName(), R.drawable.background_4,
                    resourceOf(activity.findViewById(roots[i]).getBackground()));
        }
    }

    @Test
    public void highScoresListTenRanksWithDashesForUnsavedOnes() {
        save("HIGH_SCORE_1_DATE", "Dec 1, 2026");
        save("HIGH_SCORE_1_VALUE", "12");
        save("HIGH_SCORE_2_DATE", "Nov 3, 2026");
        save("HIGH_SCORE_2_VALUE", "5");
        HighScore highScore = start(HighScore.class, new Intent());

        TableLayout table = (TableLayout) highScore.findViewById(R.id.layout_highScore);
        // There are always ten rows, whether or not ranks are saved.
        assertEquals(10, table.getChildCount());
        assertEquals("1", cell(highScore, 0, 0));
        assertEquals("Dec 1, 2026", cell(highScore, 0, 1));
        assertEquals("12", cell(highScore, 0, 2));
        assertEquals("5", cell(highScore, 1, 2));
        assertEquals("10", cell(highScore, 9, 0));
        assertEquals("---", cell(highScore, 9, 1));
        // An unsaved rank shows "---" as its date and no value, as the tenth row here does.
        assertEquals("", cell(highScore, 9, 2));
    }

    @Test
    public void settingsClearTheHighScores() {
        save("HIGH_SCORE_1_DATE", "Dec 1, 2026");
        save("HIGH_SCORE_1_VALUE", "12");
        Settings settings = start(Settings.class, new Intent());
        click(settings, "Clear High Scores");

        assertEquals("High Scores Cleared", ShadowToast.getTextOfLatestToast());
        HighScore highScore = start(HighScore.class, new Intent());
        // Once cleared, rank 1 reads like an unsaved rank.
        assertEquals("---", cell(highScore, 0, 1));
        assertEquals("", cell(highScore, 0, 2));
    }

    @Test
    public void settingsBackgroundChoiceIsSavedAndShownAtOnceAndOnResume() {
        ActivityController<Menu> menu = launch(Menu.class, new Intent());
        Settings settings = start(Settings.class, new Intent());
        View spinner = settings.findViewById(R.id.progressSpinner);
        int[] backgrounds = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3,
                R.drawable.background_4};
        for (int n = 1; n <= 4; n++) {
            click(settings, "Background " + n);
            // The spinner shows while a choice is applied and is gone after 100 ms of looper time.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            idleFor(100);
            assertEquals(View.GONE, spinner.getVisibility());
            assertEquals(Integer.toString(n), setting("Background"));
            // Button n maps to background_n, hence index n - 1; for example, Background 3 gives
            // background_3.
            assertEquals(backgrounds[n - 1],
                    resourceOf(settings.findViewById(R.id.activity_settings).getBackground()));
        }

        // Pausing and resuming makes Menu read the setting again, so it shows the last choice.
        menu.pause().resume();
        assertEquals(R.drawable.background_4,
                resourceOf(menu.get().findViewById(R.id.activity_menu).getBackground()));
    }

    @Test
    public void settingsAudioToggleStopsTheMusicAndSavesItsState() throws Exception {
        save("Audio_State", "true");
        start(Menu.class, new Intent());
        Settings settings = start(Settings.class, new Intent());
        View audio = settings.findViewById(R.id.btnSettingsAudio);
        assertEquals(R.drawable.audio_on, resourceOf(audio.getBackground()));

        audio.performClick();
        assertFalse(musicPlaying());
        assertEquals(R.drawable.audio_off, resourceOf(audio.getBackground()));
        assertEquals("false", setting("Audio_State"));
        audio.performClick();
        // Turning audio back on must both switch SoundManager on and restart the music.
        assertTrue(SoundManager.IsAudioON() && musicPlaying());
        assertEquals("true", setting("Audio_State"));
    }

    @Test
    public void howToPlayOpensFromMenuAndShowsTheRules() {
        Menu menu = start(Menu.class, new Intent());
        click(menu, "How to Play");
        HowToPlay howToPlay = start(HowToPlay.class, nextStarted(menu));

        // Finds the rules by a phrase in their text; this throws if no view contains it.
        View rules = viewWithText(howToPlay.getWindow().getDecorView(), "hint costs 30 coins");
        assertEquals(View.VISIBLE, rules.getVisibility());
    }
}
