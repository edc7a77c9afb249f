/*
 * Checks that BackgroundManager falls back to background_1 both when no background is saved and
 * when the saved value matches none of the four.
 */
package com.games.caliper.findthelady.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.games.caliper.findthelady.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundManagerTest {

    @Test
    public void unsetOrUnknownBackgroundGivesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(R.drawable.background_1, BackgroundManager.getBackGroundResourseId(activity));
        // 7 lies outside 1 to 4, the values that Settings saves.
        SettingsFactory.setSetting(activity, SettingsFactory.USER_BACKGROUND, "7");
        assertEquals(R.drawable.background_1, BackgroundManager.getBackGroundResourseId(activity));
    }
}
