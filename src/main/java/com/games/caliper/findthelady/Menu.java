/*
 * Runs the full-screen main menu. On creation it flies its five buttons in from alternating sides
 * and sets up SoundManager. Each time it comes to the front it restarts background music, unless
 * the saved audio setting turns it off, and reloads the chosen background. Button handlers open
 * the game, either fresh or from the saved score and hand, or open the high-score, settings and
 * how-to-play screens. SoundManager is released in onDestroy and before Exit ends the process.
 */
package com.games.caliper.findthelady;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.games.caliper.findthelady.helpers.BackgroundManager;
import com.games.caliper.findthelady.helpers.SettingsFactory;
import com.games.caliper.findthelady.helpers.SoundManager;

public class Menu extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen are requested before setContentView, since window features can't be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_menu);


        Animation slide_in_left = AnimationUtils.loadAnimation(this, R.anim.fly_in_from_left);
        Animation slide_in_right = AnimationUtils.loadAnimation(this, R.anim.fly_in_from_right);


        // Start the fly-in animations on the menu buttons, alternating sides.
        Button continueGame= (Button) findViewById(R.id.btnContinue);
        // One Animation object drives three buttons, so the left-side buttons move in step, and
        // the right-side pair do likewise.
        continueGame.startAnimation(slide_in_left);

        Button Game= (Button) findViewById(R.id.btnStart);
        Game.startAnimation(slide_in_right);

        Button highScores= (Button) findViewById(R.id.btnHighScores);
        highScores.startAnimation(slide_in_left);

        Button settings= (Button) findViewById(R.id.btnSettings);
        settings.startAnimation(slide_in_right);

        Button exit= (Button) findViewById(R.id.btnExit);
        exit.startAnimation(slide_in_left);

        SoundManager.InitSoundManager(this);
    }


    private void SwitchAudioOn()
    {
            String straudio = SettingsFactory.getSetting(this, SettingsFactory.USER_AUDIO_STATE);

            //Set first time load as Audio On
            if ((straudio == null) || (straudio.equals("")))
                straudio = Boolean.toString(true);

            // Boolean.parseBoolean is true only for "true" in any letter case, so any other stored
            // text keeps the music off.
            boolean audioOn = Boolean.parseBoolean(straudio);

            if(audioOn)
                SoundManager.PlayAudio(R.raw.backgroundaudio);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just on creation, so the audio state and a background
        // picked in Settings take effect on returning here.
        SwitchAudioOn();
        RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_menu);
        layout.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundManager.Release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void ContinueGame(View view)
    {

        Intent intent = new Intent(getBaseContext(), Main.class);
        String score = SettingsFactory.getSetting(this, SettingsFactory.USER_SCORE);
        String lasthand = SettingsFactory.getSetting(this, SettingsFactory.USER_LAST_HAND);
        // Empty saved values fall back to a score of 0 and the hand "0,1,2". A saved score of "12"
        // goes out as the int extra 12.
        if(score.equals(""))
            score = "0";
        if(lasthand.equals(""))
            lasthand = "0,1,2";
        intent.putExtra("SCORE", Integer.parseInt(score));
        intent.putExtra("LAST_HAND", lasthand);
        startActivity(intent);
    }

    public void StartGame(View view)
    {
        Intent intent = new Intent(getBaseContext(), Main.class);
        intent.putExtra("SCORE", 0);
        // Unlike ContinueGame, the hand is sent as an empty string rather than a default order.
        intent.putExtra("LAST_HAND", "");
        startActivity(intent);
    }


    public void HighScores(View view)
    {
        Intent intent = new Intent(getBaseContext(), HighScore.class);
        startActivity(intent);
    }


    public void Settings(View view)
    {
        Intent intent = new Intent(getBaseContext(), Settings.class);
        startActivity(intent);
    }

    public void HowToPlay(View view)
    {
        Intent intent = new Intent(getBaseContext(), HowToPlay.class);
        startActivity(intent);
    }

    public void Exit(View view)
    {
            SoundManager.Release();
            // System.exit ends the process without the remaining activity callbacks, so audio is
            // released just before it.
            System.exit(0);

    }


}
