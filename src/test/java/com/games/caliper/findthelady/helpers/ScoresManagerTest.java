/*
 * Checks how ScoresManager places a score among the ten saved high score slots, reading each rank
 * back from the saved settings.
 */
package com.games.caliper.findthelady.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final ScoresManager scores = new ScoresManager();

    private String date(int rank) {
        // Reloading before each read means RankScore's saved changes are what gets seen.
        scores.PrepareHighScores(activity);
        return scores.getHighScoreOfRank(rank).HighScoreDate;
    }

    private String value(int rank) {
        scores.PrepareHighScores(activity);
        return scores.getHighScoreOfRank(rank).HighScoreValue;
    }

    @Test
    public void rankScoreFillsTheFirstEmptySlot() {
        scores.RankScore(activity, 3);
        assertEquals("3", value(0));
        assertEquals("---", date(1));

        scores.ClearScores(activity);
        // A score of 0 still takes the first empty slot.
        scores.RankScore(activity, 0);
        assertEquals("0", value(0));
    }

    @Test
    public void rankScoreKeepsTheTenBestWithTheOlderAheadOnATie() {
        for (int i = 0; i < 10; i++) {
            SettingsFactory.setSetting(activity, "HIGH_SCORE_" + (i + 1) + "_DATE", "day " + (i + 1));
            // Values from 100 down to 10, dated day 1 to day 10, fill all ten slots.
            SettingsFactory.setSetting(activity, "HIGH_SCORE_" + (i + 1) + "_VALUE", Integer.toString(100 - 10 * i));
        }
        // 5 is below the lowest value of 10, so the table stays as it was.
        scores.RankScore(activity, 5);
        assertEquals("10", value(9));
        assertEquals("day 10", date(9));

        scores.RankScore(activity, 50);
        // The new 50 ties the old rank-6 50 and goes behind it; 40 moves to index 7, and 10 drops
        // off, leaving 20 last.
        assertEquals("50", value(5));
        assertEquals("day 6", date(5));
        assertEquals("50", value(6));
        assertNotEquals("day 7", date(6));
        assertEquals("40", value(7));
        assertEquals("20", value(9));
    }
}
