package com.games.caliper.findthelady;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.caliper.findthelady.helpers.BackgroundManager;

/**
 * Screen shown after a wrong pick, with the final score and the best score.
 */
public class Lose extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lose);

        //Set Score No.
        String score = Integer.toString(getIntent().getIntExtra("SCORE", 0));
        // SCORE arrives as an int and HIGHEST_SCORE as a string, matching how Main.ViewLostDialog
        // puts them.
        String high = getIntent().getStringExtra("HIGHEST_SCORE");
        ((TextView) findViewById(R.id.txtLoseScore)).setText(score);
        ((TextView) findViewById(R.id.txtBestScoreValue)).setText(high);
    }

    protected void onResume() {
        super.onResume();
        RelativeLayout background = (RelativeLayout) findViewById(R.id.activity_lose);
        background.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }

    /**
     * Closing this screen returns to the game screen beneath it.
     */
    public void LostScreenBack(View view) {
        finish();
    }

}
