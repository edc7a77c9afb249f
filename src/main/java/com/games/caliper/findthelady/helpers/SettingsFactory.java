package com.games.caliper.findthelady.helpers;

import android.app.Activity;
import android.content.SharedPreferences;

/****************************Description:**********************************************************
 * Main functionalities                                                                            *
 *   - To manage user level state details such as fetch and store current user state on the device *
 *                                                                                                 *
 * Bonus functionalities                                                                           *
 *   - none                                                                                        *
 **************************************************************************************************/
public class SettingsFactory extends Activity {

    //User settings
    public static final String USER_COINS = "COINS";
    public static final String USER_SCORE = "User_Score";
    public static final String USER_LAST_HAND = "Last_hand";
    public static final String USER_BACKGROUND = "Background";
    public static final String USER_AUDIO_STATE = "Audio_State";

    /**
     * All settings and all high scores share this one preferences file.
     */
    private static final String SETTINGS_FILE_NAME = "SETTINGS_FIND_THE_LADY_EN";


    //To fetch user details
    public static String getSetting(Activity appActivity, String settingID)
    {
        // A key that was never set comes back as "", not null.
        SharedPreferences setting = appActivity.getSharedPreferences(SETTINGS_FILE_NAME, MODE_PRIVATE);
        String strSetting = setting.getString(settingID, "");

        return strSetting;
    }

    //To store user details
    public static void setSetting(Activity appActivity, String settingID,String settingValue)
    {
        SharedPreferences setting = appActivity.getSharedPreferences(SETTINGS_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(settingID, settingValue);
        // commit writes to disk before it returns, so a later getSetting sees the new value. Its
        // success result is not checked.
        editor.commit();
    }
}
