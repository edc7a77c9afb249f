/*
 * Drives Main as a player would: it starts the game with a score and a last hand in the intent,
 * taps Deal, waits until Main.playing turns true, then picks the queen or a jack by its face. The
 * tests then read the score and coin labels, the card order in lstPlayGroundCards, the faces held
 * and drawn by lstPlayCards, and the settings saved on stop. They also follow the intents Main
 * starts to Lose and Settings, and through Menu's Continue.
 */
package com.games.caliper.findthelady;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.games.caliper.findthelady.gameobjects.PauseDialogB3;
import com.games.caliper.findthelady.gameobjects.PlayCard;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game screen, jobs 3 to 10 and 14 of shared/SCOPE.md. */
public class GameTest extends AppTestBase {

    /** The faces of the cards in the order 0, 1, 2 that lstPlayGroundCards numbers them by. */
    private static final int[] FACES = {R.drawable.jack_1, R.drawable.queen, R.drawable.jack_2};

    private static Intent game(int score, String lastHand) {
        // Builds the intent that Menu sends: SCORE as an int and LAST_HAND as a string such as
        // "2,0,1,", or empty for a new game.
        return new Intent().putExtra("SCORE", score).putExtra("LAST_HAND", lastHand);
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void deal(Main main) {
        click(main, "Deal");
        // Waits for up to twenty seconds of looper time, one second at a time, for the shuffle
        // rounds to end and the round to open.
        for (int i = 0; i < 20 && !Main.playing; i++) {
            idleFor(1000);
        }
        assertTrue(Main.playing);
    }

    private static PlayCard card(Main main, boolean queen) {
        for (PlayCard card : main.lstPlayCards) {
            // Tests whether the face is the queen against the wanted flag, so passing false
            // returns the first jack in list order.
            if ((card.getImageResouceId() == R.drawable.queen) == queen) {
                return card;
            }
        }
        throw new AssertionError("no such card");
    }

    private static void pick(PlayCard card) {
        card.performClick();
        // One second lets the turn-up, and the scoring or loss that follows it, run before the
        // caller checks.
        idleFor(1000);
    }

    /** Each card holds, and once turned up shows, the face of the card that its slot now holds. */
    private static void assertFacesFollow(Main main, List<Integer> order, boolean shown) {
        for (int slot = 0; slot < 3; slot++) {
            PlayCard card = main.lstPlayCards.get(slot);
            // order.get(slot) is the card number that the slot holds; with order [2,0,1], slot 0
            // must hold FACES[2], which is jack_2.
            assertEquals(FACES[order.get(slot)], card.getImageResouceId());
            if (shown) {
                // This is checked only when the cards are shown, because a face-down card keeps
                // its face in getImageResouceId while drawing card_back.
                assertEquals(FACES[order.get(slot)], resourceOf(card.getDrawable()));
            }
        }
    }

    @Test
    public void newGameFromMenuTurnsUpJackQueenJack() {
        save("COINS", "45");
        Menu menu = start(Menu.class, new Intent());
        click(menu, "Start");
        // Following the intent that Menu started gives Main the same extras a real tap would.
        Main main = start(Main.class, nextStarted(menu));

        assertFacesFollow(main, Arrays.asList(0, 1, 2), true);
        assertEquals("0", text(main, R.id.txtScore));
        assertEquals("45", text(main, R.id.txtcoins));
    }

    @Test
    public void dealRunsTheShuffleRoundsOneAfterAnotherThenAllowsPicks() throws Exception {
        Main main = start(Main.class, game(2, ""));
        // After ten rounds in the last deal, a deal with a score runs ten rounds again.
        Field shuffles = Main.class.getDeclaredField("shuffles");
        shuffles.setAccessible(true);
        // shuffles is private, so it is set by reflection before Deal reads it.
        shuffles.setInt(main, 10);
        // Frames come only as the clock moves, so each round can be seen to change the order.
        ShadowChoreographer.setPaused(true);

        View deal = click(main, "Deal");
        // Deal is disabled at the moment it is tapped, before any round has run.
        assertFalse(deal.isEnabled());
        // This is a snapshot, so each later order is compared with a fixed copy.
        List<Integer> order = new ArrayList<>(main.lstPlayGroundCards);
        int rounds = 0;
        // A 100 ms step counts as a round only when the order differs from the last one seen; 300
        // steps give thirty seconds of looper time.
        for (int i = 0; i < 300 && !Main.playing; i++) {
            idleFor(100);
            if (!main.lstPlayGroundCards.equals(order)) {
                rounds++;
                order = new ArrayList<>(main.lstPlayGroundCards);
            }
        }
        assertTrue(Main.playing);
        // Ten separate changes, one per round, show that the rounds ran one after another rather
        // than all in one frame.
        assertEquals(10, rounds);
        // The faces each card holds follow the final order, but they stay hidden until a pick.
        assertFacesFollow(main, order, false);
        for (PlayCard card : main.lstPlayCards) {
            assertEquals(R.drawable.card_back, resourceOf(card.getDrawable()));
        }
    }

    @Test
    public void pickingTheQueenScoresAPointAndACoin() {
        save("COINS", "5");
        Main main = start(Main.class, game(0, ""));
        deal(main);
        // With 5 saved coins, the queen adds one point and one coin, giving the "1" and "6" below.
        pick(card(main, true));

        assertEquals("1", text(main, R.id.txtScore));
        assertEquals("6", text(main, R.id.txtcoins));
        assertFalse(Main.playing);
        assertTrue(main.findViewById(R.id.deal).isEnabled());
        // The round ends face up, with each card showing the face that its slot holds in the final
        // order.
        assertFacesFollow(main, main.lstPlayGroundCards, true);
    }

    @Test
    public void pickingAJackRanksTheScoreAndOpensTheLoseScreen() {
        // LAST_HAND "1,0,2," lays the cards out in that order; score 7 is what gets ranked on the
        // loss.
        ActivityController<Main> controller = launch(Main.class, game(7, "1,0,2,"));
        Main main = controller.get();
        deal(main);
        pick(card(main, false));

        Intent lose = nextStarted(main);
        assertEquals(Lose.class.getName(), lose.getComponent().getClassName());
        // With no high scores saved, 7 takes rank 1, so HIGHEST_SCORE is also "7".
        assertEquals(7, lose.getIntExtra("SCORE", -1));
        assertEquals("7", lose.getStringExtra("HIGHEST_SCORE"));
        assertEquals("7", setting("HIGH_SCORE_1_VALUE"));
        assertEquals(1000, Main.AnimationDelay);
        assertTrue(main.findViewById(R.id.deal).isEnabled());

        // The lose screen covers the game and closes again: the score stays reset.
        controller.pause().stop().restart().start().resume();
        // After Lose closes and Main resumes, the score of 7 must not come back.
        assertEquals("0", text(main, R.id.txtScore));
    }

    @Test
    public void loseScreenShowsTheScoresAndGoesBack() {
        // Lose takes SCORE as an int and HIGHEST_SCORE as a string.
        Lose lose = start(Lose.class, new Intent().putExtra("SCORE", 3).putExtra("HIGHEST_SCORE", "9"));
        assertEquals("3", ((TextView) lose.findViewById(R.id.txtLoseScore)).getText().toString());
        assertEquals("9", ((TextView) lose.findViewById(R.id.txtBestScoreValue)).getText().toString());

        click(lose, "Back");
        assertTrue(lose.isFinishing());
    }

    @Test
    public void hintCostsThirtyCoinsAndHidesAJackOnlyDuringARound() {
        save("COINS", "40");
        Main main = start(Main.class, game(0, ""));
        // No round runs before Deal, so Hint charges nothing and the coins stay at 40.
        click(main, "Hint");
        assertEquals("40", text(main, R.id.txtcoins));

        deal(main);
        click(main, "Hint");
        // 40 minus the 30 that a hint costs leaves 10.
        assertEquals("10", text(main, R.id.txtcoins));
        int shown = 0;
        for (PlayCard card : main.lstPlayCards) {
            shown += card.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one card is hidden, and the check below shows that it is never the queen.
        assertEquals(2, shown);
        assertEquals(View.VISIBLE, card(main, true).getVisibility());
    }

    @Test
    public void hintWithoutCoinsOffersAVideoThatPaysItsReward() {
        save("COINS", "10");
        Main main = start(Main.class, game(0, ""));
        deal(main);

        // 10 coins are fewer than the 30 a hint costs, so Hint shows a dialog instead.
        click(main, "Hint");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertEquals("10", text(main, R.id.txtcoins));

        click(main, "Hint");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("310", text(main, R.id.txtcoins));
    }

    @Test
    public void audioButtonStopsAndRestartsTheMusicAndTheStateIsSaved() throws Exception {
        // With audio saved as on, the music is already running by the time Main opens from Menu.
        save("Audio_State", "true");
        Menu menu = start(Menu.class, new Intent());
        click(menu, "Start");
        ActivityController<Main> controller = launch(Main.class, nextStarted(menu));
        View audio = controller.get().findViewById(R.id.btnAudio);
        assertTrue(musicPlaying());

        audio.performClick();
        assertFalse(musicPlaying());
        // The button's background follows the state: audio_off after stopping and audio_on after
        // restarting.
        assertEquals(R.drawable.audio_off, resourceOf(audio.getBackground()));
        audio.performClick();
        assertTrue(musicPlaying());
        assertEquals(R.drawable.audio_on, resourceOf(audio.getBackground()));
        // A third tap leaves audio off, which is the state that stopping Main must save.
        audio.performClick();

        controller.pause().stop();
        assertEquals("false", setting("Audio_State"));
    }

    @Test
    public void pauseMenuShowsOnTheSavedBackgroundAndEachButtonDoesItsJob() {
        // "3" selects PauseDialogB3, whose view uses background_3.
        save("Background", "3");
        Main main = start(Main.class, game(5, ""));
        deal(main);
        // This is the order after the deal, which Back must leave as it is.
        List<Integer> order = main.lstPlayGroundCards;

        click(main, "Pause");
        idleFor(100);
        assertEquals(PauseDialogB3.class, main.pauseDialog.getClass());
        assertEquals(R.drawable.background_3, resourceOf(main.pauseDialog.getView().getBackground()));
        // Back closes the dialog and ends the round with the cards turned up.
        pauseButton(main, "Back");
        assertFalse(Main.playing);
        assertTrue(main.findViewById(R.id.deal).isEnabled());
        assertFacesFollow(main, order, true);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Pause Dialog"));

        click(main, "Pause");
        idleFor(100);
        pauseButton(main, "Restart");
        // Two seconds let the restart put the cards back before the checks.
        idleFor(2000);
        // Restart drops the score from 5 to 0 and puts the cards back in order 0, 1, 2.
        assertEquals("0", text(main, R.id.txtScore));
        assertEquals(Arrays.asList(0, 1, 2), main.lstPlayGroundCards);
        assertFacesFollow(main, main.lstPlayGroundCards, true);

        // During a round the cards are already face down; Restart still resets them and ends the round.
        deal(main);
        click(main, "Pause");
        idleFor(100);
        pauseButton(main, "Restart");
        idleFor(2000);
        assertEquals(Arrays.asList(0, 1, 2), main.lstPlayGroundCards);
        assertFacesFollow(main, main.lstPlayGroundCards, true);
        assertFalse(Main.playing);
        assertTrue(main.findViewById(R.id.deal).isEnabled());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Pause Dialog"));

        click(main, "Pause");
        idleFor(100);
        // Settings opens while the dialog's view remains, so Main Menu can still be tapped next.
        pauseButton(main, "Settings");
        assertEquals(Settings.class.getName(), nextStarted(main).getComponent().getClassName());
        pauseButton(main, "Main Menu");
        assertTrue(main.isFinishing());
    }

    private static void pauseButton(Main main, String text) {
        viewWithText(main.pauseDialog.getView(), text).performClick();
        // 600 ms of looper time lets whatever the button posts run before the caller checks.
        idleFor(600);
    }

    @Test
    public void stoppedGameIsSavedAndContinuedFromTheMenu() {
        save("COINS", "12");
        ActivityController<Main> controller = launch(Main.class, game(4, ""));
        deal(controller.get());
        List<Integer> order = controller.get().lstPlayGroundCards;
        // Stopping saves the score, the coins and the order as "a,b,c," with a trailing comma, so
        // [1,2,0] becomes "1,2,0,".
        controller.pause().stop();
        assertEquals("4", setting("User_Score"));
        assertEquals("12", setting("COINS"));
        assertEquals(order.get(0) + "," + order.get(1) + "," + order.get(2) + ",", setting("Last_hand"));
        // Back on screen the faces show, so that round is over and Deal works again.
        controller.restart().start().resume();
        assertFalse(Main.playing);
        assertTrue(controller.get().findViewById(R.id.deal).isEnabled());

        Menu menu = start(Menu.class, new Intent());
        click(menu, "Continue");
        // Continue puts the saved User_Score and Last_hand into the intent, so score 4 and the
        // saved order come back.
        Main continued = start(Main.class, nextStarted(menu));
        assertEquals("4", text(continued, R.id.txtScore));
        assertFacesFollow(continued, order, true);

        // The game was left during a round; the continued one deals again.
        deal(continued);
        // card1 drawing card_back shows that the new deal turned the cards down again.
        assertEquals(R.drawable.card_back, resourceOf(continued.card1.getDrawable()));
    }

    @Test
    public void gameScreenLoadsBothBanners() {
        Main main = start(Main.class, game(0, ""));
        AdView upper = (AdView) main.findViewById(R.id.adViewupper);
        AdView lower = (AdView) main.findViewById(R.id.adViewlower);
        // AdView gets a background only inside loadAd, so a non-null background on each banner
        // means both were loaded.
        assertTrue(upper.getBackground() != null && lower.getBackground() != null);
    }
}
