/*
 * Looks up the player's stored background choice and turns it into a drawable resource id for the
 * screen. The stored values "1" to "4" select background_1 to background_4.
 */
package com.games.caliper.findthelady.helpers;

import android.app.Activity;

import com.games.caliper.findthelady.R;

public class BackgroundManager {

    public static int getBackGroundResourseId(Activity appActivity)
    {
        int BackgroundId = R.drawable.background_1;
        String BackgroundStr = SettingsFactory.getSetting(appActivity, SettingsFactory.USER_BACKGROUND);

        // An unset setting comes back as "", so it falls to the default along with any other
        // unknown value, and the result is background_1.
        switch(BackgroundStr)
        {
            case "1":
                BackgroundId = R.drawable.background_1;
                break;
            case "2":
                BackgroundId = R.drawable.background_2;
                break;

            case "3":
                BackgroundId = R.drawable.background_3;
                break;

            case "4":
                BackgroundId = R.drawable.background_4;
                break;

            default:
                BackgroundId = R.drawable.background_1;
                break;
        }

        return BackgroundId;
    }
}
