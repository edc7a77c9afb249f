package com.games.caliper.findthelady;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.games.caliper.findthelady.helpers.BackgroundManager;
import com.games.caliper.findthelady.helpers.ScoresManager;
import com.games.caliper.findthelady.helpers.SettingsFactory;
import com.games.caliper.findthelady.helpers.SoundManager;

/**
 * Screen for toggling audio, clearing high scores and choosing one of four backgrounds, each saved
 * through SettingsFactory.
 */
public class Settings extends AppCompatActivity {

    ProgressBar spinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_settings);
        layout.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));


        spinner = (ProgressBar)findViewById(R.id.progressSpinner);


        String straudio = SettingsFactory.getSetting(this, SettingsFactory.USER_AUDIO_STATE);

        // A missing or empty "Audio_State" counts as on, as in Menu, which plays the music then.
        boolean audioOn = straudio == null || straudio.equals("") || Boolean.parseBoolean(straudio);

        if(audioOn)
            ((ImageButton)findViewById(R.id.btnSettingsAudio)).setBackgroundResource(R.drawable.audio_on);
        else
            ((ImageButton)findViewById(R.id.btnSettingsAudio)).setBackgroundResource(R.drawable.audio_off);


    }



    public void SettingsClearHighScores(View view)
    {
        ScoresManager scoresManager = new ScoresManager();
        scoresManager.ClearScores(this);
        Toast.makeText(this, "High Scores Cleared", Toast.LENGTH_LONG).show();
    }




    public void SettingsToggleAudio(View view)
    {

        view.setEnabled(false);
        SoundManager.ToggleAudio();
        // The icon follows SoundManager's state after the toggle, and the line below saves that
        // same value so later screens read it back.
        if(SoundManager.IsAudioON())
            ((ImageButton)view).setBackgroundResource(R.drawable.audio_on);
        else
            ((ImageButton)view).setBackgroundResource(R.drawable.audio_off);

        SettingsFactory.setSetting(this, SettingsFactory.USER_AUDIO_STATE, Boolean.toString(SoundManager.IsAudioON()));
        view.setEnabled(true);
    }



    /**
     * Stores background "1" off the UI thread. The UI work then happens in onPostExecute, which
     * AsyncTask runs on the main thread. The stored number and the drawable set here are paired by
     * hand, as in the other three handlers.
     */
    public void PlayGroundB1(View v)
    {
        spinner.setVisibility(View.VISIBLE);
        // Show the progress bar then do the long running operations

        new AsyncTask<Void,Void,Void>() {
        @Override
        protected Void doInBackground(Void... params)
        {
            SettingsFactory.setSetting(Settings.this, SettingsFactory.USER_BACKGROUND, "1");
            return null;
        }

        @Override
        protected void onPostExecute(Void param)
        {
            super.onPostExecute(param);

            // Bung up the results to the UI from here
            RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_settings);
            // The background changes only after the setting is written, so the spinner stays up
            // for the whole save.
            layout.setBackgroundResource(R.drawable.background_1);

                // Hide progress bar. You will have your results now
                spinner.setVisibility(View.GONE);

        }

            }.execute();

    }



    public void PlayGroundB2(View v) {

        spinner.setVisibility(View.VISIBLE);
        // Show the progress bar then do the long running operations

        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params)
            {
                SettingsFactory.setSetting(Settings.this, SettingsFactory.USER_BACKGROUND, "2");
                return null;
            }

            // This still overrides AsyncTask.onPostExecute without @Override because the signature
            // matches. Renaming it or changing its parameter would stop it being called.
            protected void onPostExecute(Void param)
            {
                super.onPostExecute(param);

                // Bung up the results to the UI from here
                RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_settings);
                layout.setBackgroundResource(R.drawable.background_2);

                // Hide progress bar. You will have your results now
                spinner.setVisibility(View.GONE);

            }

        }.execute();

    }

    public void PlayGroundB3(View v) {
        spinner.setVisibility(View.VISIBLE);
        // Show the progress bar then do the long running operations

        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params)
            {
                SettingsFactory.setSetting(Settings.this, SettingsFactory.USER_BACKGROUND, "3");
                return null;
            }

            protected void onPostExecute(Void param)
            {
                super.onPostExecute(param);

                // Bung up the results to the UI from here
                RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_settings);
                layout.setBackgroundResource(R.drawable.background_3);

                // Hide progress bar. You will have your results now
                spinner.setVisibility(View.GONE);

            }

        }.execute();

    }

    public void PlayGroundB4(View v) {
        spinner.setVisibility(View.VISIBLE);
        // Show the progress bar then do the long running operations

        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params)
            {
                SettingsFactory.setSetting(Settings.this, SettingsFactory.USER_BACKGROUND, "4");
                return null;
            }

            protected void onPostExecute(Void param)
            {
                super.onPostExecute(param);

                // Bung up the results to the UI from here
                RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_settings);
                layout.setBackgroundResource(R.drawable.background_4);

                // Hide progress bar. You will have your results now
                spinner.setVisibility(View.GONE);

            }

        }.execute();

    }

}
