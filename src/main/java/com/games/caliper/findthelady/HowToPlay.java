/*
 * Shows the game's rules full-screen without a title bar, and paints its root layout with the
 * player's chosen background each time the screen comes to the front.
 */
package com.games.caliper.findthelady;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.games.caliper.findthelady.helpers.BackgroundManager;

/**
 * Screen that explains the rules of the game.
 */
public class HowToPlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_play);
    }

    protected void onResume() {
        super.onResume();
        RelativeLayout background = (RelativeLayout) findViewById(R.id.activity_how_to_play);
        // This is done here rather than in onCreate so that a background picked meanwhile shows on
        // return.
        background.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }
}
