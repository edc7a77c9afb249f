package com.games.caliper.findthelady;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.games.caliper.findthelady.helpers.BackgroundManager;
import com.games.caliper.findthelady.helpers.ScoresManager;

/**
 * Screen that lists the top ten high scores, one table row per rank.
 */
public class HighScore extends AppCompatActivity {

    ScoresManager scoresManager = new ScoresManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_high_score);

        // Must run before getHighScoreOfRank, which reads ranks 0-based.
        scoresManager.PrepareHighScores(this);

        // Ranks 0 to 9 are read and shown as 1 to 10.
        for (int i = 0; i < 10; i++) {
            DrawHighScoreRow(i + 1, scoresManager.getHighScoreOfRank(i));
        }
    }

    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not once in onCreate, so the current background setting is
        // picked up after returning to this screen.
        RelativeLayout background = (RelativeLayout) findViewById(R.id.activity_high_score);
        background.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Each call appends a new row to the table, so calling it again for a rank adds a duplicate
     * row. Columns go rank, date, value.
     */
    private void DrawHighScoreRow(int Rank, ScoresManager.HighScoreElement element) {
        TableLayout table = (TableLayout) findViewById(R.id.layout_highScore);
        TableRow row = new TableRow(this);

        // Set the number of the Rank for the row
        TextView txtRank = new TextView(this);
        txtRank.setText(Integer.toString(Rank));
        txtRank.setTextColor(Color.BLACK);
        txtRank.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Set the date of the High Score
        TextView txtDate = new TextView(this);
        txtDate.setText(element.HighScoreDate);
        txtDate.setTextColor(Color.BLACK);
        txtDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Set the High Score value
        TextView txtHighScore = new TextView(this);
        txtHighScore.setText(element.HighScoreValue);
        txtHighScore.setTextColor(Color.BLACK);
        txtHighScore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        row.addView(txtRank);
        row.addView(txtDate);
        row.addView(txtHighScore);

        table.addView(row);
    }

}
